/*
 * Marker view for the coupon fragment that adds nothing to BaseView.
 */
package com.almerio.loan.module.coupon.view;

import com.almerio.loan.base.BaseView;

public interface CouponView extends BaseView {
}
