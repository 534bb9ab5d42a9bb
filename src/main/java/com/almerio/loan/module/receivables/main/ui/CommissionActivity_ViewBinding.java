/*
 * Butter Knife binding for CommissionActivity. The constructor finds each required view, stores it
 * in the activity's fields and routes clicks on three views to onViewClicked. unbind reverses
 * every step and may run only once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class CommissionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CommissionActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View comDetailView;
    private View postDetailView;
    private View btnPostView;

    public CommissionActivity_ViewBinding(CommissionActivity target, View view) {
        this.target = target;

        // Throws if the id is missing or of the wrong type. The quoted text names the field in
        // that error.
        target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mLayoutState = Utils.findRequiredViewAsType(view, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
        target.mTvCan = Utils.findRequiredViewAsType(view, R.id.tv_can, "field 'mTvCan'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        comDetailView = Utils.findRequiredView(view, R.id.tv_com_detail, "method 'onViewClicked'");
        // The debouncing listener drops repeated rapid clicks, so a double tap does not open a
        // screen twice.
        comDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        postDetailView = Utils.findRequiredView(view, R.id.tv_post_detail, "method 'onViewClicked'");
        postDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btnPostView = Utils.findRequiredView(view, R.id.btn_post, "method 'onViewClicked'");
        btnPostView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommissionActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners means neither the views nor the listeners keep holding
        // the activity after unbind.
        target.mTopbar = null;
        target.mLayoutState = null;
        target.mTvCan = null;
        target.mTvAll = null;

        comDetailView.setOnClickListener(null);
        comDetailView = null;
        postDetailView.setOnClickListener(null);
        postDetailView = null;
        btnPostView.setOnClickListener(null);
        btnPostView = null;
    }
}
