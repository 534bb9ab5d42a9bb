/*
 * Looks up MyBusActivity's six views by id and stores them in its fields, so the activity can use
 * them from setUpView onward. unbind clears all six fields and can run only once.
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

public class MyBusActivity_ViewBinding implements Unbinder {
    private MyBusActivity target;

    public MyBusActivity_ViewBinding(MyBusActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds a
        // different view type there.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvAllSubuser = Utils.findRequiredViewAsType(source, R.id.tv_all_subuser, "field 'mTvAllSubuser'", TextView.class);
        target.mTvMysubordinateCount = Utils.findRequiredViewAsType(source, R.id.tv_mysubordinate_count, "field 'mTvMysubordinateCount'", TextView.class);
        target.mTvOthersubordinateCount = Utils.findRequiredViewAsType(source, R.id.tv_othersubordinate_count, "field 'mTvOthersubordinateCount'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        MyBusActivity target = this.target;
        // This guards against a second unbind; target is set to null before the fields are
        // cleared, so the check holds on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer refers to its views after unbind.
        target.mTopbar = null;
        target.mTvAllSubuser = null;
        target.mTvMysubordinateCount = null;
        target.mTvOthersubordinateCount = null;
        target.mList = null;
        target.mLayoutState = null;
    }
}
