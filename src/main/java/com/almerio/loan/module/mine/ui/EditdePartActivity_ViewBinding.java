/*
 * Binds EditdePartActivity's view fields by id from the root view and routes taps on the cancel
 * icon to onViewClicked through a debouncing listener. The tapped view is also kept in cancelView
 * so that unbind can remove its listener. unbind nulls every field and the stored target, and a
 * second call throws.
 */
package com.almerio.loan.module.mine.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EditdePartActivity_ViewBinding implements Unbinder {
  private EditdePartActivity target;

  /**
   * Kept apart from target.mIvCancel because unbind clears that field before removing the
   * listener.
   */
  private View cancelView;

  public EditdePartActivity_ViewBinding(final EditdePartActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    // The debouncing listener filters rapid repeat taps, so the search box is cleared once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditdePartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mList = null;
    target.mLayoutState = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvCancel = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
