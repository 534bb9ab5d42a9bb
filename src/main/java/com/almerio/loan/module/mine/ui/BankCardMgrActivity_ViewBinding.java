/*
 * Fills BankCardMgrActivity's top bar, tab layout and pager fields from the root view and loads
 * its tab-title array from resources. unbind sets the three view fields back to null. Each lookup
 * is required, so a missing id fails at bind time.
 */
package com.almerio.loan.module.mine.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BankCardMgrActivity_ViewBinding implements Unbinder {
  private BankCardMgrActivity target;

  public BankCardMgrActivity_ViewBinding(BankCardMgrActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);

    Context context = source.getContext();
    // The title array is read through the root view's context, so it is ready before initData
    // builds the tabs.
    target.mTabNames = context.getResources().getStringArray(R.array.back_mgr_tab);
  }

  @Override
  public void unbind() {
    BankCardMgrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view references are cleared here; mTabNames is left as it is.
    target.mTopbar = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
