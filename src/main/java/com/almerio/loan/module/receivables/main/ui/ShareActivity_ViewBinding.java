/*
 * Binds ShareActivity's top bar and forwards clicks on the link and QR code buttons to
 * onViewClicked through debouncing listeners. The two button views are held so that unbind can
 * detach their listeners.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View urlButtonView;

  private View qrcodeButtonView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    View view;
    // findRequiredView throws if btn_url is missing from the layout, so both @OnClick ids must be
    // present.
    view = Utils.findRequiredView(source, R.id.btn_url, "method 'onViewClicked'");
    urlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'onViewClicked'");
    qrcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws here instead of reaching the button fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    // Clearing the listeners removes the buttons' references to the activity.
    urlButtonView.setOnClickListener(null);
    urlButtonView = null;
    qrcodeButtonView.setOnClickListener(null);
    qrcodeButtonView = null;
  }
}
