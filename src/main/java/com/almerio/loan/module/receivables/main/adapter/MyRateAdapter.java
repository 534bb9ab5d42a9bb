/*
 * Shows Passageway items in item_rate rows. convert casts each item, and bindPassageway sets seven
 * text fields, adding the unit suffixes and the bracketed settlement label.
 */
package com.almerio.loan.module.receivables.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.Passageway;

import java.util.List;

public class MyRateAdapter extends BaseQuickAdapter{
    public MyRateAdapter(List data) {
        super(R.layout.item_rate, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindPassageway(baseViewHolder, (Passageway)o);
    }

    protected void bindPassageway(BaseViewHolder baseViewHolder, Passageway passageway){
        baseViewHolder.setText(R.id.tv_name, passageway.getName());
        // Puts the settlement text in brackets, so a value like T1 shows as (T1).
        baseViewHolder.setText(R.id.tv_settlement_text, "(" + passageway.getSettlement_text() + ")");
        baseViewHolder.setText(R.id.tv_quota, passageway.getQuota());
        baseViewHolder.setText(R.id.tv_time, passageway.getTime());
        // Numbers are joined to their unit by string concatenation: an each_money of 2 shows 2元/笔,
        // and a rate of 0.6 shows 0.6%.
        baseViewHolder.setText(R.id.tv_each_money, passageway.getEach_money()+"元/笔");
        baseViewHolder.setText(R.id.tv_rate, passageway.getRate()+"%");
        baseViewHolder.setText(R.id.tv_tip, passageway.getPrompt());
    }
}
