/*
 * Withdraws part of the user's balance to a bound debit card. start passes the available balance
 * and opens the screen for a result. initData builds a BankCardPresenter, whose callbacks drive
 * the screen: setUpView shows the balance and requests the cards, showBankCards shows the card and
 * opens the keyboard, and showLoading and showError switch the state layout. The confirm button
 * checks the amount and calls applyWithdrawal, and onWithdrawSuccess returns RESULT_OK to the
 * caller.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.DecimalUtil;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.presenter.BankCardPresenter;
import com.almerio.loan.module.receivables.main.view.BankCardView;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * 余额提现界面
 */

public class WithdrawalsActivity extends BaseActivity<BankCardPresenter> implements BankCardView {

    private static final String MONEY_KEY = "MONEY_KEY";

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_card_info)
    TextView mTvCardInfo;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * Available balance from the intent, used as the upper limit for the amount entered.
     */
    private double money;

    /**
     * The caller gets RESULT_OK with this request code after a successful withdrawal.
     */
    public static void start(Activity activity, double money, int requestCode) {
        Intent intent = new Intent(activity, WithdrawalsActivity.class);
        intent.putExtra(MONEY_KEY, money);
       activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initData() {
        presenter = new BankCardPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showBankCards(List<BankCardInfo> bankCardInfos) {
        // 已经获取到储蓄卡信息，显示提现界面
        BankCardInfo bankCardInfo = bankCardInfos.get(0);
        String cardNo = bankCardInfo.getCardNo();
        if (!TextUtils.isEmpty(bankCardInfo.getBankName())) {
            mTvCardInfo.setText(bankCardInfo.getBankName() + "    尾号" + cardNo.substring(cardNo.length()-4, cardNo.length()));
        } else {
            mTvCardInfo.setText("储蓄卡" + "    尾号" + cardNo.substring(cardNo.length()-4, cardNo.length()));
        }
        mLayoutState.showContent();
        // 请求获取焦点，并打开软键盘
        mEtMoney.requestFocus();
        // 打开软键盘
        showSoftInput();
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void setUpView() {
        // 获取余额信息
        money = getIntent().getDoubleExtra(MONEY_KEY, 0d);
        mTvMoney.setText(DecimalUtil.formatTwoDecimals(money));
        mTopbar.setTitle("余额提现");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 错误页面刷新点击事件
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击刷新后，重新请求是否绑定储蓄卡
                presenter.loadBankCards();
            }
        });
        // 发起网络请求，查询是否绑定银行卡
        presenter.loadBankCards();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    /**
     * Checks in this order: empty, not a number, below 5, above the balance. For a balance of 20,
     * "4.99" and "20.01" are refused while "5" and "20" pass. The amount is passed on as the typed
     * string, not as the parsed value.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // 发起提现申请
        String moneyStr = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            showToast("请输入正确大金额～");
        } else {
            try {
                Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                showToast("请输入正确大金额～");
                return;
            }
            if (Double.valueOf(moneyStr) < 5.0) {
                showToast("提现金额需大于等于5.0元～");
            } else if (Double.valueOf(moneyStr) > money) {
                showToast("可提现余额不足～");
            } else {
                // 表明满足提现条件--> 发起提现申请
                presenter.applyWithdrawal(moneyStr);
            }
        }
    }

    @Override
    public void onWithdrawSuccess() {
        showToast("提交成功，请以实际入账时间为主～");
        // 返回成功结果
        setResult(RESULT_OK);
        finish();
    }
}
