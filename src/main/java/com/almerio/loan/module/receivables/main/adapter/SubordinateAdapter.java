/*
 * Shows subordinate users in item_subordinate rows. bindSubordinate sets phone, name and
 * registration time, then picks a status label and background colour from is_good.
 */
package com.almerio.loan.module.receivables.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.SubordinateInfo;

import java.util.List;

public class SubordinateAdapter extends BaseQuickAdapter{
    public SubordinateAdapter(List datas) {
        super(R.layout.item_subordinate, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindSubordinate(baseViewHolder, (SubordinateInfo)o);
    }

    protected void bindSubordinate(BaseViewHolder baseViewHolder, SubordinateInfo subordinateInfo){
        baseViewHolder.setText(R.id.tv_phone, subordinateInfo.getUser_phone());
        // A null or empty user name shows 未知.
        if(TextUtils.isEmpty(subordinateInfo.getUser_name())){
            baseViewHolder.setText(R.id.tv_name, "未知");
        }else{
            baseViewHolder.setText(R.id.tv_name, subordinateInfo.getUser_name());
        }
        baseViewHolder.setText(R.id.tv_reg_time, subordinateInfo.getReg_time());
        // Only is_good 0 counts as incomplete and gets the line colour. Any other value shows 已开通
        // on the accent colour. Both branches set text and colour, because recycled rows would
        // otherwise keep the previous row's state.
        if(subordinateInfo.getIs_good()==0){
            baseViewHolder.setText(R.id.tv_state, "资料未完善");
            baseViewHolder.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.line_color));
        }else{
            baseViewHolder.setText(R.id.tv_state, "已开通");
            baseViewHolder.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.app_colorAccent));
        }
    }
}
