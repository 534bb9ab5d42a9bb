/*
 * Connects WithdrawalsActivity to its layout. The constructor finds five required views by id,
 * stores them in the activity's fields, and sends clicks on btn_confirm through a debouncing
 * listener to onViewClicked. unbind clears the fields and detaches the listener, and may run only
 * once.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
     private WithdrawalsActivity target;

     /**
      * Kept so that unbind can detach the listener from the confirm button.
      */
     private View confirmButton;

     public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View view) {
          this.target = target;

          target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", TopBar.class);
          target.mTvCardInfo = Utils.findRequiredViewAsType(view, R.id.tv_card_info, "field 'mTvCardInfo'", TextView.class);
          target.mEtMoney = Utils.findRequiredViewAsType(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
          target.mTvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
          target.mLayoutState = Utils.findRequiredViewAsType(view, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
          confirmButton = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
          // Filters rapid repeat taps, so one quick double tap reaches onViewClicked only once.
          confirmButton.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onViewClicked();
               }
          });
     }

     @Override
     public void unbind() {
          WithdrawalsActivity target = this.target;
          // Bindings can be cleared only once; a second call throws.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.mTopbar = null;
          target.mTvCardInfo = null;
          target.mEtMoney = null;
          target.mTvMoney = null;
          target.mLayoutState = null;

          confirmButton.setOnClickListener(null);
          confirmButton = null;
     }
}
