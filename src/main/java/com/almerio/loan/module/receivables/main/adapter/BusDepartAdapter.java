/*
 * Shows a list of Depart items in item_busdepart rows. convert casts each item to Depart, and
 * bindDepart fills the name and both counts, with 人 after each count.
 */
package com.almerio.loan.module.receivables.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.Depart;

import java.util.List;

public class BusDepartAdapter extends BaseQuickAdapter{
    public BusDepartAdapter(List list) {
        super(R.layout.item_busdepart, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // An item that is not a Depart throws ClassCastException here.
        bindDepart(baseViewHolder, (Depart)o);
    }

    protected void bindDepart(BaseViewHolder baseViewHolder, Depart depart){
        baseViewHolder.setText(R.id.tv_name, depart.getDepart_name());
        baseViewHolder.setText(R.id.tv_mycount, depart.getMycount()+"人");
        baseViewHolder.setText(R.id.tv_ohercount, depart.getOhercount()+"人");
    }
}
