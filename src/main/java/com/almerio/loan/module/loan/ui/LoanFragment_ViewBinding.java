/*
 * Connects LoanFragment to its view tree. The constructor finds each view in source and assigns it
 * to the fragment's field, wires the retry button to onViewClicked through a
 * DebouncingOnClickListener, and loads the loan_tab string array into mTabNames from the view's
 * resources. unbind clears the view fields and detaches the retry listener, and may run only once.
 */
package com.almerio.loan.module.loan.ui;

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

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  /**
   * Kept so unbind can remove the click listener set on the retry button.
   */
  private View retryView;

  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'mErrorImage'", ImageView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    // One lookup serves both the mRetryButton field and the click handler; castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onViewClicked'");
    target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Tab names come from resources through the source view's context; unbind does not clear this
    // field.
    target.mTabNames = source.getContext().getResources().getStringArray(R.array.loan_tab);
  }

  @Override
  public void unbind() {
    LoanFragment target = this.target;
    // A second call finds target null and throws IllegalStateException.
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

    // Removing the listener stops retry taps from reaching the fragment after unbind.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
