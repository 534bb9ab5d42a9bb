/*
 * Told by CouponUsePresenter when a coupon claim succeeds.
 */
package com.almerio.loan.module.coupon.view;

import com.almerio.loan.base.BaseView;

public interface CouponUseView extends BaseView {
    /**
     * 优惠券使用成功
     */
    void onUseSuccess();
}
