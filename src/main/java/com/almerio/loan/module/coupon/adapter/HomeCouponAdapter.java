/*
 * Binds home-screen coupon rows with the same layout and fields as CouponAdapter, alternating red
 * and blue by layout position. Unlike CouponAdapter, it takes no offset and registers no click on
 * the button.
 */
package com.almerio.loan.module.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.result.entity.CouponInfo;

import java.util.List;

/**
 * 首页会显示的优惠券
 */

public class HomeCouponAdapter extends BaseQuickAdapter {
    public HomeCouponAdapter(List data) {
        super(R.layout.item_coupon, data);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponInfo item) {
        //奇偶交替
        int parity = (helper.getLayoutPosition() - 1) % 2;
        // Position is shifted down by one, so position 1 gives 0 (red) and position 2 gives 1
        // (blue). Position 0 gives -1, because Java's % keeps the sign, so it is blue as well.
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
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponInfo) item);
    }
}
