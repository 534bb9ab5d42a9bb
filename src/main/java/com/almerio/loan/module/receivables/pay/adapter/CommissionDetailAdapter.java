/*
 * Binds CommissionDetail items into item_commission_detail rows: convert casts each item and
 * bindCommissionDetail writes its date and its amount.
 */
package com.almerio.loan.module.receivables.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.CommissionDetail;

import java.util.List;

public class CommissionDetailAdapter extends BaseQuickAdapter {

    public CommissionDetailAdapter(List data) {
        super(R.layout.item_commission_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommissionDetail(helper, (CommissionDetail) item);
    }

    protected void bindCommissionDetail(BaseViewHolder helper, CommissionDetail commissionDetail) {
        helper.setText(R.id.tv_date, commissionDetail.getDate());
        helper.setText(R.id.tv_money, "+\u00A5 " + commissionDetail.getMoney());
    }

}
