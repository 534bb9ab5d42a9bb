/*
 * Binds the views of LoanHomeActivity's layout to its fields, sends retry taps to onViewClicked
 * and loads the tab title array; unbind clears those references again. Each lookup requires the
 * view to exist and be of the stated type, and fails with the quoted field name otherwise.
 */
package com.almerio.loan.module.loan.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

public class LoanHomeActivity_ViewBinding implements Unbinder {
  private LoanHomeActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field is cleared.
   */
  private View retryView;

  public LoanHomeActivity_ViewBinding(final LoanHomeActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'mErrorImage'", ImageView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    View view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onViewClicked'");
    target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", TextView.class);
    retryView = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, so a double
    // tap does not request the banners twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);

    Context context = source.getContext();
    // The titles come from resources rather than from a view, which is why this uses the layout's
    // context.
    target.mTabNames = context.getResources().getStringArray(R.array.loan_tab);
  }

  @Override
  public void unbind() {
    LoanHomeActivity target = this.target;
    // Calling unbind a second time fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mLayoutLoading = null;
    target.mErrorImage = null;
    target.mErrorText = null;
    target.mRetryButton = null;
    target.mLayoutError = null;
    target.mBanner = null;
    target.mCollapsingToolbar = null;
    target.mTabs = null;
    target.mAppbar = null;
    target.mPager = null;

    // Removing the listener drops the retained view's reference back to the activity.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
