/*
 * Links AuthInfoActivity to its inflated layout. Each lookup requires its id in source and casts
 * the view to the field's type, failing in the constructor if a view is missing or has another
 * type. After unbind() the activity must not touch these fields.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

/**
 * Assigns the five view fields from source. unbind() nulls them and may run only once.
 */
public class AuthInfoActivity_ViewBinding implements Unbinder {
    private AuthInfoActivity target;

    public AuthInfoActivity_ViewBinding(AuthInfoActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdnum = Utils.findRequiredViewAsType(source, R.id.tv_idnum, "field 'mTvIdnum'", TextView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        AuthInfoActivity target = this.target;
        // target acts as the bound flag. Once it is nulled, a second call finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared only after the binding has detached itself, so every bound view
        // reference is dropped together.
        target.mTopbar = null;
        target.mTvAccount = null;
        target.mTvName = null;
        target.mTvIdnum = null;
        target.mLayoutState = null;
    }
}
