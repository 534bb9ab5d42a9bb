/*
 * Shows one loan's details and a repayment preview. initData builds a LoanDetailPresenter and
 * calls its setUpView; the activity's own setUpView reads the title and id extras, wires the back
 * and retry clicks and asks the presenter for the detail. Results come back through the
 * LoanDetailView callbacks: showLoading and showError switch the LoadingLayout, and showLoanDetail
 * stores the detail in loanDetail, which bindDetail, updateCalculation, onViewClicked and
 * openLoanUrl all read afterwards. Typing in the amount or days field refreshes the preview, and
 * the apply button asks the presenter to confirm the loan by id.
 */
package com.almerio.loan.module.loan.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almerio.baselib.util.DecimalUtil;
import com.almerio.baselib.utils.TextFormatter;
import com.almerio.baselib.util.ToastUtils;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.loan.presenter.LoanDetailPresenter;
import com.almerio.loan.module.loan.view.LoanDetailView;
import com.almerio.loan.result.entity.Loan;
import com.almerio.loan.result.entity.LoanDetail;
import com.almerio.loan.utils.transformation.CropCircleTransformation;
import com.almerio.loan.utils.rxbus.RxBus;

public class LoanDetailActivity extends BaseActivity<LoanDetailPresenter> implements
    LoanDetailView {

  @BindView(R.id.topbar)
  TopBar mTopbar;
  @BindView(R.id.iv_icon)
  ImageView mIvIcon;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_rate)
  TextView mTvRate;
  @BindView(R.id.tv_money)
  TextView mTvMoney;
  @BindView(R.id.tv_day)
  TextView mTvDay;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_apply_detail)
  TextView mTvApplyDetail;
  @BindView(R.id.tv_material)
  TextView mTvMaterial;
  @BindView(R.id.tv_audit_instructions)
  TextView mTvAuditInstructions;
  @BindView(R.id.tv_canpay_intro)
  TextView mTvCanpayIntro;
  @BindView(R.id.layout_state)
  LoadingLayout mLayoutState;
  @BindView(R.id.et_borrow_money)
  EditText mEtBorrowMoney;
  @BindView(R.id.et_borrow_time)
  EditText mEtBorrowTime;
  @BindView(R.id.tv_change_money)
  TextView mTvChangeMoney;
  @BindView(R.id.tv_change_rate)
  TextView mTvChangeRate;

  /**
   * Set from the ID_KEY extra in setUpView and reused by retry, confirmLoan and the Loan sent in
   * openLoanUrl.
   */
  private String loanId;
  /**
   * Null until showLoanDetail runs; updateCalculation, onViewClicked and openLoanUrl read it
   * without a null check, so they assume the detail has already arrived.
   */
  private LoanDetail loanDetail;

  /**
   * Both entry points put the same two extras. setUpView reads them back by these exact keys.
   */
  public static void start(Context context, String title, String id) {
    Intent intent = new Intent(context, LoanDetailActivity.class);
    intent.putExtra("TITLE_KEY", title);
    intent.putExtra("ID_KEY", id);
    context.startActivity(intent);
  }

  /**
   * Same extras as start, but the launch goes through the fragment, with its host activity as the
   * Intent's context.
   */
  public static void startFromFragment(Fragment fragment, String title, String id) {
    Intent intent = new Intent(fragment.getActivity(), LoanDetailActivity.class);
    intent.putExtra("TITLE_KEY", title);
    intent.putExtra("ID_KEY", id);
    fragment.startActivity(intent);
  }

  /**
   * Runs after every text change in either field; if either field is empty, both outputs reset to
   * 0.00元.
   */
  private void updateCalculation() {
    String time = mEtBorrowTime.getText().toString();
    String money = mEtBorrowMoney.getText().toString();
    if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(time)) {
      // Text that is not a number yet, such as ".", counts as 0.
      double amount = 0;
      double days = 0;
      // The two parses run in order: if money fails, nothing is assigned and both stay 0, but if
      // only time fails, the parsed amount is kept with days 0, so the preview shows the bare
      // amount and zero interest.
      try {
        amount = Double.valueOf(money);
        days = Double.valueOf(time);
      } catch (NumberFormatException ignored) {
      }
      // interest = days * (amount * daily rate in percent / 100)
      double interest = days * (amount * loanDetail.getDay_rate() / 100);
      // Example: amount 1000, days 30 and day rate 0.05 give interest 30 * (1000 * 0.05 / 100) =
      // 15, so the values passed to formatTwoDecimals are 1015 and 15.
      mTvChangeMoney.setText(DecimalUtil.formatTwoDecimals(amount + interest) + "元");
      mTvChangeRate.setText(DecimalUtil.formatTwoDecimals(interest) + "元");
    } else {
      mTvChangeMoney.setText("0.00元");
      mTvChangeRate.setText("0.00元");
    }
  }

  /**
   * Does nothing while loanDetail is null. Each of the four text sections shows 无 when its value
   * is empty, and otherwise the value passed through TextFormatter.format.
   */
  private void bindDetail() {
    if (loanDetail != null) {
      if (!TextUtils.isEmpty(loanDetail.getImg_url())) {
        // The icon is requested only for a non-empty URL; it is cropped to a circle, and
        // ic_conpany shows both while loading and on failure. With an empty URL the view is left
        // untouched.
        Glide.with(this).load(loanDetail.getImg_url()).apply(
            new RequestOptions().transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_conpany)
                .error(R.mipmap.ic_conpany)).into(mIvIcon);
      }
      mTvTitle.setText(loanDetail.getTitle());
      mTvRate.setText(loanDetail.getDay_rate() + "%");
      // Shown as min-max, so 500 and 5000 give "500-5000".
      mTvMoney.setText(loanDetail.getMin_money() + "-" + loanDetail.getMax_money());
      mTvDay.setText(loanDetail.getDay_num());
      mTvTime.setText(loanDetail.getTake_time());
      if (TextUtils.isEmpty(loanDetail.getApply_detail())) {
        mTvApplyDetail.setText("无");
      } else {
        mTvApplyDetail.setText(TextFormatter.format(loanDetail.getApply_detail()));
      }
      if (TextUtils.isEmpty(loanDetail.getNeed_material())) {
        mTvMaterial.setText("无");
      } else {
        mTvMaterial.setText(TextFormatter.format(loanDetail.getNeed_material()));
      }
      if (TextUtils.isEmpty(loanDetail.getAudit_instructions())) {
        mTvAuditInstructions.setText("无");
      } else {
        mTvAuditInstructions.setText(TextFormatter.format(loanDetail.getAudit_instructions()));
      }
      if (TextUtils.isEmpty(loanDetail.getCanpay_intro())) {
        mTvCanpayIntro.setText("无");
      } else {
        mTvCanpayIntro.setText(TextFormatter.format(loanDetail.getCanpay_intro()));
      }
    }
  }

  @Override
  public void showLoanDetail(LoanDetail detail) {
    // Stored before binding because bindDetail reads the field, not the parameter; the content
    // view is revealed only after the views are filled.
    loanDetail = detail;
    bindDetail();
    mLayoutState.showContent();
  }

  @Override
  public void finishLoading() {
  }

  @Override
  public void setUpView() {
    // Registered here and unregistered in onDestroy.
    RxBus.get().register(this);
    String title = getIntent().getStringExtra("TITLE_KEY");
    loanId = getIntent().getStringExtra("ID_KEY");
    mTopbar.setTitle(title);
    mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry repeats the same request with the loanId read from the intent.
        presenter.loadLoanDetail(loanId);
      }
    });
    presenter.loadLoanDetail(loanId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_loan_detail;
  }

  @Override
  protected void initData() {
    presenter = new LoanDetailPresenter(this, this, this);
    presenter.setUpView();
  }

  @OnTextChanged(value = R.id.et_borrow_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void moneyAfterTextChanged(Editable editable) {
    updateCalculation();
  }

  @OnTextChanged(value = R.id.et_borrow_time, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void timeAfterTextChanged(Editable editable) {
    updateCalculation();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBus.get().unRegister(this);
  }

  @Override
  public void showLoading() {
    mLayoutState.showLoading();
  }

  @Override
  public void showError() {
    mLayoutState.showError();
  }

  @Override
  public void openLoanUrl() {
    // Rebuilds a Loan with every field LoanInfoAdapter displays (title, canpay detail, max money,
    // day count, take time, is_new), plus id, min money and day rate. It posts this Loan on RxBus
    // under code 1638 and then opens loan_url.
    Loan loan = new Loan();
    loan.setId(loanId);
    loan.setTitle(loanDetail.getTitle());
    loan.setCanpay_detail(loanDetail.getCanpay_detail());
    loan.setMax_money(loanDetail.getMax_money());
    loan.setMin_money(loanDetail.getMin_money());
    loan.setDay_rate(loanDetail.getDay_rate());
    loan.setDay_num(loanDetail.getDay_num());
    loan.setTake_time(loanDetail.getTake_time());
    loan.setIs_new(loanDetail.getIs_new());
    RxBus.get().send(1638, loan);
    ToastUtils.openUrl(activity, loanDetail.getLoan_url());
  }

  @OnClick(R.id.btn_loan)
  public void onViewClicked() {
    // Nothing happens unless checkLogin returns true. An empty loan_url shows a toast instead of
    // calling confirmLoan; the check reads loanDetail, so it assumes showLoanDetail has already
    // run.
    if (App.getInstance().checkLogin()) {
      if (TextUtils.isEmpty(loanDetail.getLoan_url())) {
        showToast("该平台暂未开放申请");
      } else {
        presenter.confirmLoan(loanId);
      }
    }
  }
}
