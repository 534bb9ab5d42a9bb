package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

/**
 * Assigns the activity's three view fields from source. unbind() clears them again.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvIntr1 = Utils.findRequiredViewAsType(source, R.id.tv_intr1, "field 'mTvIntr1'", TextView.class);
        target.mTvIntr2 = Utils.findRequiredViewAsType(source, R.id.tv_intr2, "field 'mTvIntr2'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind() throws instead of doing nothing, so each binding may be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mTvIntr1 = null;
        target.mTvIntr2 = null;
    }
}
