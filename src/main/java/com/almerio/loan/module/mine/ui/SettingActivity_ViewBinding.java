/*
 * Binds SettingActivity's layout: five view fields are assigned by id, and the update, about and
 * logout views get debounced listeners that call onViewClicked. Those three views are also kept
 * here so unbind can clear their listeners after nulling the fields.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private SettingActivity target;

  private View viewUpdate;

  private View viewAbout;

  private View viewLogout;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // topbar and tv_version are field-only bindings with no listener.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    // A missing id or a wrong view type throws IllegalStateException carrying the given
    // description.
    view = Utils.findRequiredView(source, R.id.layout_update, "field 'mLayoutUpdate' and method 'onViewClicked'");
    target.mLayoutUpdate = Utils.castView(view, R.id.layout_update, "field 'mLayoutUpdate'", LinearLayout.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'mLayoutAbout' and method 'onViewClicked'");
    target.mLayoutAbout = Utils.castView(view, R.id.layout_about, "field 'mLayoutAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these views after unbind.
    target.mTopbar = null;
    target.mLayoutUpdate = null;
    target.mLayoutAbout = null;
    target.mBtnLogout = null;
    target.mTvVersion = null;

    // Removing the listeners drops each view's reference to the activity, so clicks no longer
    // reach onViewClicked.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
