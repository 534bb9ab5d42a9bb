/*
 * Connects PayFragment to its layout. The constructor looks up the top bar and the banner by id
 * and casts them, then gives each of the eight tile layouts a click listener that forwards the
 * clicked view to onViewClicked. The tile views are kept in fields so that unbind can detach those
 * listeners. unbind also clears the fragment's view fields and may run only once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.youth.banner.Banner;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * One field per tile, holding the view whose listener unbind must remove.
   */
  private View toPayView;

  private View toLoanView;

  private View myRateView;

  private View toUpdateView;

  private View upAmountView;

  private View shareView;

  private View myBusView;

  private View myCommissionView;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // view is reused for each tile lookup, and the per-tile field keeps the reference after view
    // is overwritten.
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so every id in the @OnClick
    // list must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.layout_to_pay, "method 'onViewClicked'");
    toPayView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw view is passed on, and onViewClicked dispatches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_loan, "method 'onViewClicked'");
    toLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_rate, "method 'onViewClicked'");
    myRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_update, "method 'onViewClicked'");
    toUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_up_amount, "method 'onViewClicked'");
    upAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_bus, "method 'onViewClicked'");
    myBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_commission, "method 'onViewClicked'");
    myCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the tile fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mBanner = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer point back to it.
    toPayView.setOnClickListener(null);
    toPayView = null;
    toLoanView.setOnClickListener(null);
    toLoanView = null;
    myRateView.setOnClickListener(null);
    myRateView = null;
    toUpdateView.setOnClickListener(null);
    toUpdateView = null;
    upAmountView.setOnClickListener(null);
    upAmountView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    myBusView.setOnClickListener(null);
    myBusView = null;
    myCommissionView.setOnClickListener(null);
    myCommissionView = null;
  }
}
