/*
 * Lists Passageway options in item_paypath rows and marks one with a check image. selectedPosition
 * starts at 0, so the first row shows as selected before any choice is made. setSelectedPosition
 * stores a new index and redraws every row. bindPassageway then compares each row's adapter
 * position with that index.
 */
package com.almerio.loan.module.receivables.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.Passageway;

import java.util.List;

public class PayPathAdapter extends BaseQuickAdapter {

    /**
     * Compared with getAdapterPosition. An index outside the list leaves every row unchecked.
     */
    private int selectedPosition = 0;

    public PayPathAdapter(List data) {
        super(R.layout.item_paypath, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPassageway(helper, (Passageway) item);
    }

    /**
     * 设置选中
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws all rows, so the previously checked row is reset as well as the new one set.
        notifyDataSetChanged();
    }

    protected void bindPassageway(BaseViewHolder helper, Passageway passageway) {
        helper.setText(R.id.tv_name, passageway.getName());
        helper.setText(R.id.tv_settlement_text, "(" + passageway.getSettlement_text() + ")");
        helper.setText(R.id.tv_quota, passageway.getQuota());
        helper.setText(R.id.tv_time, passageway.getTime());
        // For example, each_money 2 is shown as "2元/笔".
        helper.setText(R.id.tv_each_money, passageway.getEach_money() + "元/笔");
        // The rate gets a percent sign appended, so 0.6 shows as "0.6%".
        helper.setText(R.id.tv_rate, passageway.getRate() + "%");//费率
        helper.setText(R.id.tv_tip, passageway.getPrompt());
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.mipmap.ic_item_select));
        } else {
            helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.mipmap.ic_item_normal));
        }
    }

}
