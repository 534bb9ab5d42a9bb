/*
 * Looks up each required view by id in source and assigns it to the matching AddBankCardActivity
 * field; findRequiredViewAsType throws if a view is missing or has the wrong type. It also
 * attaches a debounced click handler to the confirm button. unbind() reverses all of this, once.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.baselib.widget.bandcardedittext.BandCardEditText;
import com.almerio.loan.R;

/**
 * Binds the views and the confirm click for AddBankCardActivity; unbind() undoes every binding made
 * here.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as cleared.
     */
    private AddBankCardActivity target;

    /**
     * Kept so unbind() can detach the click listener from the confirm button.
     */
    private View viewConfirm;

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mEtBankNo = Utils.findRequiredViewAsType(source, R.id.et_bankNo, "field 'mEtBankNo'", BandCardEditText.class);
        target.mEtPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phoneNo, "field 'mEtPhoneNo'", EditText.class);
        // The description string is used in the error message if the confirm button is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        // DebouncingOnClickListener ignores clicks that arrive before its debounce resets, so a
        // quick double tap normally calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Bindings can be cleared only once; a second call to unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind() call hits the check above.
        this.target = null;

        target.mTopbar = null;
        target.mTvName = null;
        target.mTvIdcard = null;
        target.mTvTip = null;
        target.mEtBankNo = null;
        target.mEtPhoneNo = null;

        // Detaching the listener stops the button from keeping a reference to the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
