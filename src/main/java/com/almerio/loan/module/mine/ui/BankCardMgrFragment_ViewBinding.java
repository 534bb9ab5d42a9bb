/*
 * Points BankCardMgrFragment's list and state-layout fields at views in its inflated root and sets
 * them back to null on unbind. A missing id fails at bind time because both lookups are required.
 */
package com.almerio.loan.module.mine.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;

public class BankCardMgrFragment_ViewBinding implements Unbinder {
  private BankCardMgrFragment target;

  public BankCardMgrFragment_ViewBinding(BankCardMgrFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BankCardMgrFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLayoutState = null;
  }
}
