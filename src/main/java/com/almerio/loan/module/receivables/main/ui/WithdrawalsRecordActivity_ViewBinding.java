/*
 * Looks up four views in the given root by id and stores them in the activity's fields, then
 * clears those fields again on unbind. findRequiredViewAsType fails if an id is missing or the
 * view has another type, naming the field in its message. The constructor must run after the
 * activity's layout is set, and unbind may run only once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

/**
 * Binds the top bar, the total, the state layout and the list to WithdrawalsRecordActivity.
 */
public class WithdrawalsRecordActivity_ViewBinding implements Unbinder {
    private WithdrawalsRecordActivity target;

    public WithdrawalsRecordActivity_ViewBinding(WithdrawalsRecordActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawalsRecordActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding cannot be released
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding no longer holds the activity.
        this.target = null;

        target.mTopbar = null;
        target.mTvAllMoney = null;
        target.mLayoutState = null;
        target.mList = null;
    }
}
