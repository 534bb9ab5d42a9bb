/*
 * Binds RateFragment's RecyclerView and LoadingLayout by id, casting each to its field type.
 * unbind nulls both and can run only once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;

public class RateFragment_ViewBinding implements Unbinder {
  private RateFragment target;

  public RateFragment_ViewBinding(RateFragment target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout, because a missing required view makes binding
    // fail.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    RateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLayoutState = null;
  }
}
