/*
 * Binds LoanListFragment's views by id to its fields and sends retry button taps to onViewClicked;
 * unbind releases them. Each lookup fails with the quoted name if the view is missing or of
 * another type.
 */
package com.almerio.loan.module.loan.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingView;
import com.almerio.loan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoanListFragment_ViewBinding implements Unbinder {
  private LoanListFragment target;

  /**
   * The retry button has no field in the fragment, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View retryView;

  public LoanListFragment_ViewBinding(final LoanListFragment target, View source) {
    this.target = target;

    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LoadingView.class);
    // Only the click handler needs this view, so it is not cast to a type.
    View view = Utils.findRequiredView(source, R.id.retry_button, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoanListFragment target = this.target;
    // A second unbind fails because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvMoney = null;
    target.mList = null;
    target.mRefreshLayout = null;
    target.mEmptyText = null;
    target.mLayoutError = null;
    target.mLayoutLoading = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
