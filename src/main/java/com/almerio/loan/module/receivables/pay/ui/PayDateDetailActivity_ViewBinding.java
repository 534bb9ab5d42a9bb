/*
 * ButterKnife binding for PayDateDetailActivity: the constructor looks up the top bar, list and
 * state layout by id and assigns them to the activity's fields, and unbind nulls them again.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class PayDateDetailActivity_ViewBinding implements Unbinder {
  private PayDateDetailActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
   * type; the quoted name appears in that error.
   */
  public PayDateDetailActivity_ViewBinding(PayDateDetailActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PayDateDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mList = null;
    target.mLayoutState = null;
  }
}
