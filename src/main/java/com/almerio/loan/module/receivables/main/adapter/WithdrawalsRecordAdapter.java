/*
 * Shows WithdrawalsInfo records in item_withdrawals_record rows, with a 单号： prefix on the order
 * number and 元 after the amount.
 */
package com.almerio.loan.module.receivables.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.WithdrawalsInfo;

import java.util.List;

public class WithdrawalsRecordAdapter extends BaseQuickAdapter{
    public WithdrawalsRecordAdapter(List data) {
        super(R.layout.item_withdrawals_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindRecord(baseViewHolder, (WithdrawalsInfo)o);
    }

    protected void bindRecord(BaseViewHolder baseViewHolder, WithdrawalsInfo info){
        baseViewHolder.setText(R.id.tv_order_sn, "单号："+info.getOrdersn());
        baseViewHolder.setText(R.id.tv_time, info.getCreated_time());
        // The order status string is shown as received, with no mapping.
        baseViewHolder.setText(R.id.tv_state, info.getOrder_status());
        baseViewHolder.setText(R.id.tv_money, info.getMoney()+"元");
    }
}
