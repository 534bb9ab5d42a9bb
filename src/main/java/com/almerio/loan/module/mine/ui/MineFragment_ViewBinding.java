/*
 * Connects MineFragment's layout to its fields and its click handler. The constructor looks up
 * each view by id, assigns the eight view fields and installs listeners on seven views; unbind
 * reverses both steps. Each view with a listener is also kept in this object's own fields. Four of
 * them (data, bank card, customer, setting) have no field on the fragment, and unbind still needs
 * them to clear their listeners.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.loan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  private View viewLogin;

  private View viewLastDepart;

  private View viewEditDepart;

  private View viewData;

  private View viewBankcard;

  private View viewCustomer;

  private View viewSetting;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description in its message when
    // the id is absent from the layout, so every listed id must exist in fragment_mine.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    // castView checks the found view against Button and also throws with the description on a type
    // mismatch.
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    // All seven clickable views route to the single onViewClicked, which switches on the view id.
    // DebouncingOnClickListener drops clicks that follow one another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast for fields that need no listener.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvLastDepartName = Utils.findRequiredViewAsType(source, R.id.tv_last_depart_name, "field 'mTvLastDepartName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_last_depart, "field 'mLayoutLastDepart' and method 'onViewClicked'");
    target.mLayoutLastDepart = Utils.castView(view, R.id.layout_last_depart, "field 'mLayoutLastDepart'", LinearLayout.class);
    viewLastDepart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_editdepart, "field 'mLayoutEditDepart' and method 'onViewClicked'");
    target.mLayoutEditDepart = Utils.castView(view, R.id.layout_editdepart, "field 'mLayoutEditDepart'", LinearLayout.class);
    viewEditDepart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutAdmin = Utils.findRequiredViewAsType(source, R.id.layout_admin, "field 'mLayoutAdmin'", LinearLayout.class);
    // This row and the three after it are bound only for clicks, so their descriptions mention
    // just the method.
    view = Utils.findRequiredView(source, R.id.layout_data, "method 'onViewClicked'");
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bankcard, "method 'onViewClicked'");
    viewBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer, "method 'onViewClicked'");
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice fails here instead of clearing fields of a fragment that is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views; the fragment must not use them after this.
    target.mBtnLogin = null;
    target.mTvName = null;
    target.mTvGrade = null;
    target.mIvPortrait = null;
    target.mTvLastDepartName = null;
    target.mLayoutLastDepart = null;
    target.mLayoutEditDepart = null;
    target.mLayoutAdmin = null;

    // Removing each listener drops its reference to the fragment, so these views no longer reach
    // onViewClicked.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLastDepart.setOnClickListener(null);
    viewLastDepart = null;
    viewEditDepart.setOnClickListener(null);
    viewEditDepart = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewBankcard.setOnClickListener(null);
    viewBankcard = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
