/*
 * ButterKnife binding for PayDetailActivity. It assigns six view fields and routes clicks on the
 * start-time and end-time layouts to onViewClicked, which tells them apart by view id. unbind
 * clears the fields and removes both listeners.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  /**
   * The clickable layouts are not fields of the activity, so the binding keeps them itself in
   * order to detach their listeners on unbind.
   */
  private View viewLayoutStartTime;

  private View viewLayoutEndTime;

  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    // The quoted text names the method, since this view is bound only for clicks; it appears in
    // the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onViewClicked'");
    viewLayoutStartTime = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still pending, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onViewClicked'");
    viewLayoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayDetailActivity target = this.target;
    // A repeated unbind fails fast instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvMoney = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mList = null;
    target.mLayoutState = null;

    // Removing the listeners drops their references to the activity, since each listener holds the
    // final target.
    viewLayoutStartTime.setOnClickListener(null);
    viewLayoutStartTime = null;
    viewLayoutEndTime.setOnClickListener(null);
    viewLayoutEndTime = null;
  }
}
