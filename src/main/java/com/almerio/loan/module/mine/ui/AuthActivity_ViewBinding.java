/*
 * Connects AuthActivity to its inflated layout. The constructor looks up each required id in
 * source, assigns the five view fields, and attaches debounced click listeners to iv_add and
 * btn_submit that forward to onViewClicked. unbind() clears the fields and removes both listeners,
 * after which the activity must not use them.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

/**
 * Assigns the view fields and routes clicks on iv_add and btn_submit to onViewClicked. unbind() undoes
 * both.
 */
public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;

    /**
     * The click views are kept so unbind() can remove their listeners. btn_submit has no field in the
     * activity, so this is its only reference.
     */
    private View viewIvAdd;
    private View viewBtnSubmit;

    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
        target.mTvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'mTvOtherNum'", TextView.class);
        // One lookup serves both the mIvAdd field and its click handler, so the listener is
        // attached to the same view the field holds.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not open
        // the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The id is required even though no field holds the view, so a layout without btn_submit
        // fails here, in the constructor.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AuthActivity target = this.target;
        // A second unbind() throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after target is detached, so any later access in the activity hits
        // null.
        target.mTopbar = null;
        target.mEtName = null;
        target.mEtIdcard = null;
        target.mTvOtherNum = null;
        target.mIvAdd = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and the saved
        // view references are then cleared as well.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
