/*
 * Connects CouponFragment's list, refresh layout and LoadingLayout fields by view id, and sends
 * taps on the search and scan areas to the one onViewClicked(View) method, which tells them apart
 * by view id. unbind nulls the fields and detaches both listeners, and throws if it is called a
 * second time.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    /**
     * The clickable views are kept here because the fragment has no fields for them, and unbind
     * needs them to remove their listeners.
     */
    private View layoutSearchView;
    private View layoutScanView;

    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
        // Only a method is bound to this id, so the description names just onViewClicked for the
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
        layoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_scan, "method 'onViewClicked'");
        layoutScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mRefreshLayout = null;
        target.mLayoutState = null;

        // Removing the listeners stops the views from keeping the fragment reachable once it is
        // unbound.
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
        layoutScanView.setOnClickListener(null);
        layoutScanView = null;

    }
}
