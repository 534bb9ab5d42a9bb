/*
 * Wires HomeActivity's fields to its layout: the constructor looks up the container and tab bar by
 * id, failing if either is missing or of the wrong type, and loads the tab name array from
 * resources.
 */
package com.almerio.loan.module.main.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.loan.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mHomeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mHomeContainer'", FrameLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", CommonTabLayout.class);
    target.mTabNames = source.getContext().getResources().getStringArray(R.array.home_tabs);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContainer = null;
    target.mTabs = null;
  }
}
