/*
 * Points BankCardInfoActivity's view fields at the views with matching ids in the given root, and
 * sets them back to null on unbind. Every lookup is required, so a layout lacking one of these ids
 * fails in the constructor rather than leaving a field null.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as released.
   */
  private BankCardInfoActivity target;

  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'mTvCardNo'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'mTvBankName'", TextView.class);
    target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phoneNo, "field 'mTvPhoneNo'", TextView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvCardNo = null;
    target.mTvBankName = null;
    target.mTvPhoneNo = null;
    target.mLayoutState = null;
  }
}
