/*
 * Binds QRCodeImageActivity's top bar and poster RecyclerView by id, casting each to its field
 * type. unbind nulls both so the activity drops those views.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class QRCodeImageActivity_ViewBinding implements Unbinder {
  private QRCodeImageActivity target;

  public QRCodeImageActivity_ViewBinding(QRCodeImageActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QRCodeImageActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mList = null;
  }
}
