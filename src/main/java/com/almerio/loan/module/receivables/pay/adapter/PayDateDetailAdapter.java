/*
 * Binds PayDateDetail records into item_pay_date_detail rows: the order number, success time, paid
 * and settled amounts, the fee with its rate, and a status label chosen from order_status.
 */
package com.almerio.loan.module.receivables.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.baselib.util.DecimalUtil;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.PayDateDetail;

import java.util.List;

public class PayDateDetailAdapter extends BaseQuickAdapter {

    public PayDateDetailAdapter(List data) {
        super(R.layout.item_pay_date_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPayDateDetail(helper, (PayDateDetail) item);
    }


    protected void bindPayDateDetail(BaseViewHolder helper, PayDateDetail payDateDetail) {
        helper.setText(R.id.tv_order, payDateDetail.getOrdersn());
        helper.setText(R.id.tv_time, payDateDetail.getSuccess_time());
        helper.setText(R.id.tv_money, payDateDetail.getMoney() + "");
        helper.setText(R.id.tv_settleamt, payDateDetail.getSettleAmt() + "");
        // The fee is money minus settleAmt, formatted by DecimalUtil.formatTwoDecimals. For
        // example, money 100 and settleAmt 99.4 give a difference of about 0.6, which is formatted
        // and then followed by the rate in parentheses.
        helper.setText(R.id.tv_rate, "手续费" + DecimalUtil.formatTwoDecimals(payDateDetail.getMoney() - payDateDetail.getSettleAmt()) + "元(" + payDateDetail.getRate() + ")");
        // Status 0 means submitted and 1 means success; every other value, including negatives,
        // shows as not successful.
        if (payDateDetail.getOrder_status() == 0) {
            helper.setText(R.id.tv_state, "交易已提交");
        } else if (payDateDetail.getOrder_status() == 1) {
            helper.setText(R.id.tv_state, "交易成功");
        } else {
            helper.setText(R.id.tv_state, "交易未成功");
        }
    }

}
