/*
 * Connects ShareQRCodeActivity to its layout. The constructor finds the three required views by
 * id, stores them in the activity's fields, and sends clicks on btn_share through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class ShareQRCodeActivity_ViewBinding implements Unbinder {
     private ShareQRCodeActivity target;

     /**
      * Kept so that unbind can detach the click listener.
      */
     private View shareButton;

     public ShareQRCodeActivity_ViewBinding(ShareQRCodeActivity target, View view) {
          this.target = target;

          target.mLayoutState = Utils.findRequiredViewAsType(view, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
          target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBar.class);
          target.mIvImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
          shareButton = Utils.findRequiredView(view, R.id.btn_share, "method 'onViewClicked'");
          // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
          shareButton.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onViewClicked();
               }
          });
     }

     @Override
     public void unbind() {
          ShareQRCodeActivity target = this.target;
          // Bindings can be cleared only once; a second call throws.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.mLayoutState = null;
          target.mTopbar = null;
          target.mIvImg = null;

          shareButton.setOnClickListener(null);
          shareButton = null;
     }
}
