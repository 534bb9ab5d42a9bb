/*
 * Butter Knife binding for CommissionDateDetailActivity. It assigns the top bar, list and state
 * layout from the inflated view, and unbind clears them once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class CommissionDateDetailActivity_ViewBinding implements Unbinder {
    private CommissionDateDetailActivity target;

    public CommissionDateDetailActivity_ViewBinding(CommissionDateDetailActivity target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or of the wrong type.
        target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(view, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        CommissionDateDetailActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mList = null;
        target.mLayoutState = null;
    }
}
