/*
 * Butter Knife binding for PayRecordActivity. The constructor looks up the top bar, both amount
 * views and the loading layout in the source view and assigns them to the activity's fields. It
 * also routes pay-button clicks to onViewClicked through a debouncing listener. unbind reverses
 * this and may run only once, since a second call throws IllegalStateException.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  private View btnPayView;

  public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvToday = null;
    target.mTvAll = null;
    target.mLayoutState = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
