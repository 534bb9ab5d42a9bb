package com.almerio.loan.module.receivables.pay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

/**
 * Binds the three views of ChoicePayBankActivity. There are no click handlers, so unbind() only nulls
 * fields.
 */
public class ChoicePayBankActivity_ViewBinding implements Unbinder {
    private ChoicePayBankActivity target;

    public ChoicePayBankActivity_ViewBinding(ChoicePayBankActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ChoicePayBankActivity target = this.target;
        // Bindings can be cleared only once; calling unbind() again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mList = null;
        target.mLayoutState = null;
    }
}
