/*
 * Binds coupon rows in a recycler list and gives alternate rows red or blue backgrounds and button
 * colours. convert casts each item to CouponInfo and passes it to bindCoupon. bindCoupon picks the
 * colour from the row's layout position and parityOffset, then fills in the amount, the
 * minimum-spend condition, the company name and the validity period.
 */
package com.almerio.loan.module.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.CouponInfo;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter {
    //用于调整下标，使得方法奇偶交替
    private int parityOffset;

    public CouponAdapter(List<CouponInfo> data, int parityOffset) {
        super(R.layout.item_coupon, data);
        this.parityOffset = parityOffset;
    }

    protected void bindCoupon(BaseViewHolder helper, CouponInfo item) {
        //奇偶交替
        int parity = parityOffset % 2 == 0 ? (helper.getLayoutPosition() + 1) % 2 : helper.getLayoutPosition() % 2;
        // With an even parityOffset, position 0 gives parity 1 (blue) and position 1 gives 0
        // (red). An odd offset flips this, so position 0 is red. Only whether the offset is even
        // or odd matters.
        if (parity == 0) {
            helper.setBackgroundRes(R.id.layout_coupon, R.mipmap.bg_coupon_red);
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.bg_coupon_red);
            helper.setTextColor(R.id.tv_btn, mContext.getResources().getColor(R.color.coupon_red));
        } else {
            helper.setBackgroundRes(R.id.layout_coupon, R.mipmap.bg_coupon_blue);
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.bg_coupon_blue);
            helper.setTextColor(R.id.tv_btn, mContext.getResources().getColor(R.color.coupon_blue));
        }
        helper.setText(R.id.tv_money, item.getBonus_money());
        helper.setText(R.id.tv_condition, "满" + item.getMin_amount() + "可用");
        helper.setText(R.id.tv_name, item.getCompay_name());
        helper.setText(R.id.tv_time, item.getUse_start_time() + "-" + item.getUse_end_time());

        // Registers tv_btn so that its clicks reach the adapter's item-child click listener.
        // HomeCouponAdapter does not register it.
        helper.addOnClickListener(R.id.tv_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponInfo) item);
    }
}
