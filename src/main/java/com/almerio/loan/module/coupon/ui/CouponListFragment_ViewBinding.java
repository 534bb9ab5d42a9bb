/*
 * Connects CouponListFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the matching fragment field and attaches a debounced click listener to the
 * button view, and unbind reverses all of it. Construction must happen before the fragment reads
 * any of these fields, and unbind may run only once per instance.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.loan.R;

public class CouponListFragment_ViewBinding implements Unbinder {
    private CouponListFragment target;

    /**
     * Kept only so unbind can detach the listener from the button view, since the fragment fields
     * are cleared first.
     */
    private View clickedView;

    public CouponListFragment_ViewBinding(final CouponListFragment target, View source) {
        this.target = target;

        target.mLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mLayoutCoupon'", LinearLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        View view;
        // Looked up as a plain View because the same view feeds both the mTvBtn field and the
        // click listener; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onViewClicked'");
        target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        clickedView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so rapid
        // repeat taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CouponListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutCoupon = null;
        target.mTvMoney = null;
        target.mTvCondition = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mList = null;
        target.mTv1 = null;
        target.mTvBtn = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which would
        // otherwise outlive the cleared fields.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
