/*
 * Presenter for the coupon fragment. It only passes its activity, view and lifecycle to
 * BaseFragmentPresenter and sends no requests of its own.
 */
package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.coupon.view.CouponView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 优惠券
 */

public class CouponPresenter extends BaseFragmentPresenter<CouponView> {
    public CouponPresenter(Activity context, CouponView view, LifecycleProvider<FragmentEvent> lifecycle) {
        super(context, view, lifecycle);
    }
}
