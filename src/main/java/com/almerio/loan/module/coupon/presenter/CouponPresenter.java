package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.coupon.view.CouponView;

/**
 * 优惠券
 */

public class CouponPresenter extends BaseFragmentPresenter<CouponView> {
    /**
     * Adds no requests of its own; it only passes the view and lifecycle to the base presenter.
     */
    public CouponPresenter(Activity context, CouponView view, com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(context, view, lifecycle);
    }
}
