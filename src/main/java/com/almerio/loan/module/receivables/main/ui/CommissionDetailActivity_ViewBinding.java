/*
 * Connects CommissionDetailActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field and routes clicks on the two date layouts to onViewClicked.
 * The two clicked views are kept here so unbind can remove their listeners. unbind then clears
 * every field the constructor set.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
    private CommissionDetailActivity target;

    private View viewLayoutStartTime;
    private View viewLayoutEndTime;

    public CommissionDetailActivity_ViewBinding(final CommissionDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the layout must contain all six ids.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onViewClicked'");
        viewLayoutStartTime = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onViewClicked'");
        viewLayoutEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommissionDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mTvMoney = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mList = null;
        target.mLayoutState = null;

        // Listeners are removed before the references are dropped, so the two layouts no longer
        // call back into the activity.
        viewLayoutStartTime.setOnClickListener(null);
        viewLayoutStartTime = null;
        viewLayoutEndTime.setOnClickListener(null);
        viewLayoutEndTime = null;
    }
}
