/*
 * Looks up DepartDetailFragment's list, state layout and refresh layout by id and assigns them to
 * its fields. unbind clears them once; a second call throws.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartDetailFragment_ViewBinding implements Unbinder {
    private DepartDetailFragment target;

    public DepartDetailFragment_ViewBinding(DepartDetailFragment target, View source) {
        this.target = target;

        // These fields must be set before setUpView or lazyLoad use them. Each lookup throws if
        // its id is missing or holds another view type.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DepartDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above catches a repeated unbind.
        this.target = null;

        target.mList = null;
        target.mLayoutState = null;
        target.mRefreshLayout = null;
    }
}
