/*
 * Connects LoginActivity's fields and click handler to its layout. The constructor finds each
 * required view by id and casts it, failing if one is missing or mistyped, and gives the code
 * button, clear icon and login button a debouncing click listener that forwards to onViewClicked.
 * It keeps those three views so unbind can detach their listeners; unbind also nulls the fields
 * and can run only once.
 */
package com.almerio.loan.module.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View codeButtonView;

  private View clearButtonView;

  private View loginButtonView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    // Kept only so unbind can remove this listener later.
    codeButtonView = view;
    // The debouncing listener drops clicks that come in too soon after one already handled, then
    // calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button has no field, only a click binding, so just its view reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mIvClear = null;

    // Listeners are cleared before the references are dropped so these views no longer call into
    // the released activity.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
