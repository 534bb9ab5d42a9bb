/*
 * Binds MyRateActivity's top bar: the constructor looks up R.id.topbar in the source view and
 * assigns it to mTopbar, and unbind clears it again.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class MyRateActivity_ViewBinding implements Unbinder {
  private MyRateActivity target;

  public MyRateActivity_ViewBinding(MyRateActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
  }

  @Override
  public void unbind() {
    MyRateActivity target = this.target;
    // A second unbind throws here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
  }
}
