/*
 * Connects CouponDetailActivity's top bar, tab strip, pager and LoadingLayout fields to views in
 * the inflated layout by id, failing if any is missing or of the wrong type. unbind nulls these
 * fields. The activity has no click bindings, so no listener is stored here.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CouponDetailActivity_ViewBinding implements Unbinder {
    private CouponDetailActivity target;

    public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        CouponDetailActivity target = this.target;
        // Clearing target before nulling the fields makes any second unbind throw instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mTabs = null;
        target.mPager = null;
        target.mLayoutState = null;

    }
}
