/*
 * Connects LoanDetailActivity to its layout. The constructor looks up each view in source, stores
 * it in the matching activity field, and attaches listeners that forward to the activity's
 * handlers. Both EditTexts get a TextWatcher whose afterTextChanged calls moneyAfterTextChanged or
 * timeAfterTextChanged, and the apply button gets a DebouncingOnClickListener that calls
 * onViewClicked. The views and listeners are also kept in private fields so unbind can detach
 * exactly those instances before clearing the activity's view fields; unbind may run only once.
 */
package com.almerio.loan.module.loan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;

public class LoanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; finding it null is what makes a second unbind throw.
   */
  private LoanDetailActivity target;

  /**
   * Views and watchers are kept because removeTextChangedListener and setOnClickListener(null) in
   * unbind need the same objects attached here.
   */
  private View borrowMoneyView;
  private TextWatcher borrowMoneyWatcher;
  private View borrowTimeView;
  private TextWatcher borrowTimeWatcher;
  private View loanButton;

  public LoanDetailActivity_ViewBinding(final LoanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvApplyDetail = Utils.findRequiredViewAsType(source, R.id.tv_apply_detail, "field 'mTvApplyDetail'", TextView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mTvAuditInstructions = Utils.findRequiredViewAsType(source, R.id.tv_audit_instructions, "field 'mTvAuditInstructions'", TextView.class);
    target.mTvCanpayIntro = Utils.findRequiredViewAsType(source, R.id.tv_canpay_intro, "field 'mTvCanpayIntro'", TextView.class);
    target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'mLayoutState'", LoadingLayout.class);
    // The EditText is fetched once and then cast, because the same view serves both the field and
    // the text-change handler.
    view = Utils.findRequiredView(source, R.id.et_borrow_money, "field 'mEtBorrowMoney' and method 'moneyAfterTextChanged'");
    target.mEtBorrowMoney = Utils.castView(view, R.id.et_borrow_money, "field 'mEtBorrowMoney'", EditText.class);
    borrowMoneyView = view;
    // Only afterTextChanged does anything; the other two callbacks are empty because TextWatcher
    // requires them. Each edit therefore reaches updateCalculation in the activity once the new
    // text is in place.
    borrowMoneyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.moneyAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(borrowMoneyWatcher);
    view = Utils.findRequiredView(source, R.id.et_borrow_time, "field 'mEtBorrowTime' and method 'timeAfterTextChanged'");
    target.mEtBorrowTime = Utils.castView(view, R.id.et_borrow_time, "field 'mEtBorrowTime'", EditText.class);
    borrowTimeView = view;
    borrowTimeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.timeAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(borrowTimeWatcher);
    target.mTvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'mTvChangeMoney'", TextView.class);
    target.mTvChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'mTvChangeRate'", TextView.class);
    // The apply button has no field in the activity, only a click handler, so the view is held
    // only in loanButton.
    view = Utils.findRequiredView(source, R.id.btn_loan, "method 'onViewClicked'");
    loanButton = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // quick double tap does not enter onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoanDetailActivity target = this.target;
    // Reading target into a local and nulling the field first means a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity holding no views after unbind.
    target.mTopbar = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvRate = null;
    target.mTvMoney = null;
    target.mTvDay = null;
    target.mTvTime = null;
    target.mTvApplyDetail = null;
    target.mTvMaterial = null;
    target.mTvAuditInstructions = null;
    target.mTvCanpayIntro = null;
    target.mLayoutState = null;
    target.mEtBorrowMoney = null;
    target.mEtBorrowTime = null;
    target.mTvChangeMoney = null;
    target.mTvChangeRate = null;

    ((TextView) borrowMoneyView).removeTextChangedListener(borrowMoneyWatcher);
    // The watcher was removed using the saved instance; only then are the references dropped.
    borrowMoneyWatcher = null;
    borrowMoneyView = null;
    ((TextView) borrowTimeView).removeTextChangedListener(borrowTimeWatcher);
    borrowTimeWatcher = null;
    borrowTimeView = null;

    // Detaches the click handler so the button no longer calls into the activity.
    loanButton.setOnClickListener(null);
    loanButton = null;
  }
}
