/*
 * Looks up DepartDetailActivity's top bar, pager and tab strip by id and assigns them to its
 * fields. unbind clears the three fields and throws if it is called a second time.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DepartDetailActivity_ViewBinding implements Unbinder {
    private DepartDetailActivity target;

    public DepartDetailActivity_ViewBinding(DepartDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        DepartDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mPager = null;
        target.mTabs = null;
    }
}
