/*
 * Connects BusinessIntroFragment's annotated fields to views in the inflated layout and routes
 * taps on the call icon to onViewClicked. The constructor looks up each required id in source and
 * casts it to the field's type. unbind reverses this by nulling every field and removing the click
 * listener, and may run only once per binding.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.loan.R;

public class BusinessIntroFragment_ViewBinding implements Unbinder {
    private BusinessIntroFragment target;

    /**
     * Held separately from target.mIvCall so unbind can still detach the listener after the
     * fragment's fields are cleared.
     */
    private View ivCallView;

    public BusinessIntroFragment_ViewBinding(final BusinessIntroFragment target, View source) {
        this.target = target;

        View view;
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // The description string names both the field and the method, so a missing iv_call view
        // reports both uses when findRequiredView fails.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onViewClicked'");
        target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
        ivCallView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one rapid
        // double tap starts a single permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayout.class);
        target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessIntroFragment target = this.target;
        // A second unbind finds target already null and throws; target is cleared first so that
        // any later call fails the same way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mIvCall = null;
        target.mLayout1 = null;
        target.mLine = null;
        target.mList = null;
        target.mTvIntro = null;

        ivCallView.setOnClickListener(null);
        ivCallView = null;

    }
}
