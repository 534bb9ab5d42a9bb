/*
 * Shows commission detail rows in item_commission_date_detail. convert casts each item to
 * CommissionDateDetail, and bindDetail masks the name and phone number before setting the time,
 * department and commission text.
 */
package com.almerio.loan.module.receivables.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.CommissionDateDetail;

import java.util.List;

public class CommissionDateDetailAdapter extends BaseQuickAdapter{
    public CommissionDateDetailAdapter(List data) {
        super(R.layout.item_commission_date_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindDetail(baseViewHolder, (CommissionDateDetail)o);
    }

    protected void bindDetail(BaseViewHolder baseViewHolder, CommissionDateDetail detail){
        // Keeps only the first character of the name plus "**". A null or empty name shows 未知.
        baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(detail.getUser_name()) ? "未知" : detail.getUser_name().substring(0, 1) + "**");
        // Keeps characters 0–2 and 7–10 of the mobile, so 13812345678 shows as 138****5678. The
        // mobile must be non-null and at least 11 characters long, or substring throws.
        baseViewHolder.setText(R.id.tv_phone, detail.getMobile().substring(0, 3) + "****" + detail.getMobile().substring(7, 11));
        baseViewHolder.setText(R.id.tv_time, detail.getAdd_time());
        baseViewHolder.setText(R.id.tv_grade, detail.getDepartname());
        // The commission text is shown as received, with no decimal formatting.
        baseViewHolder.setText(R.id.tv_money, detail.getCommission());
    }
}
