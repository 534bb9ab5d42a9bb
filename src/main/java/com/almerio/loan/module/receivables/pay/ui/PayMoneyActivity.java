/*
 * Lets the user enter an amount, choose a payment channel, and see the amount that arrives after
 * that channel's percentage rate and fixed per-payment fee. Channels are loaded through the
 * presenter into passageways. selectedIndex picks one of them for both the net-amount preview and
 * the min/max check on confirm. A valid amount opens ChoicePayBankActivity with the channel id and
 * amount text. The activity registers on RxBus in setUpView and unregisters in onDestroy; a bus
 * event with code 1365 clears the entered amount.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.util.DecimalUtil;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.pay.adapter.PayPathAdapter;
import com.almerio.loan.module.receivables.pay.presenter.PayMoneyPresenter;
import com.almerio.loan.module.receivables.pay.view.PayPathView;
import com.almerio.loan.result.entity.Passageway;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class PayMoneyActivity extends BaseActivity<PayMoneyPresenter> implements PayPathView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    private PayPathAdapter adapter;
    private List<Passageway> passageways;
    /**
     * Starts at the first channel until a row is tapped. updateMoney and submitPayment both call
     * passageways.get(selectedIndex), so they expect at least one loaded channel.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initData() {
        presenter = new PayMoneyPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    /**
     * RxBus handler for event code 1365. Clearing the field also fires afterTextChanged, which
     * disables the confirm button.
     */
    @Subscribe(code = 1365)
    public void paySuccess() {
        mEtMoney.setText("");
        mTvMoney.setText("0.00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpView.
        RxBus.get().unRegister(this);
    }

    @Override
    public void showPassageways(List<Passageway> list) {
        // A null or empty result only shows the empty state. Only a non-empty result replaces the
        // rows, focuses the amount field and opens the keyboard.
        if (list == null || list.size() <= 0) {
            mLayoutState.showEmpty();
        } else {
            passageways.clear();
            passageways.addAll(list);
            adapter.notifyDataSetChanged();
            mLayoutState.showContent();
            mEtMoney.requestFocus();
            showSoftInput();
        }
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setUpView() {
        // Registration lets paySuccess receive code 1365 events while this screen exists;
        // onDestroy undoes it.
        RxBus.get().register(this);
        mTopbar.setTitle("收款金额");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopbar.addRightTextButton("收款记录", R.id.topbar_right_payrecord_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PayRecordActivity.class));
            }
        });
        // The two filters together allow at most two digits after the decimal point and at most
        // eight characters in total.
        mEtMoney.setFilters(new InputFilter[]{new InputFilter() {
            // 小数点后最多两位
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dValue = dest.toString();
                if (dValue.contains(".")) {
                    int index = dValue.indexOf(".");
                    // compIndex is how far past the dot the edit lands. For dest "12.3" the dot is
                    // at 2; typing at the end gives dend 4, 4-2=2, so it is accepted. The next
                    // character at dend 5 gives 3, so it is rejected by returning an empty string.
                    int compIndex = dend - index;
                    return compIndex < 3 ? null : "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(8)});
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows for any text. The confirm button is enabled only for text
                // that parses to a value above zero.
                String input = mEtMoney.getText().toString();
                if (input.length() > 0) {
                    mIvCancel.setVisibility(View.VISIBLE);
                } else {
                    mIvCancel.setVisibility(View.INVISIBLE);
                }
                // A lone "." is checked here because Double.valueOf would throw on it; text such
                // as "5." parses to 5.0 and passes.
                if (TextUtils.isEmpty(input) || input.equals(".")) {
                    mBtnConfirm.setEnabled(false);
                    mTvMoney.setText("0.00");
                } else {
                    if (Double.valueOf(input) > 0) {
                        mBtnConfirm.setEnabled(true);
                        updateMoney();
                    } else {
                        // Text like "0" or "0.00" parses to zero, so it is rejected the same way
                        // as empty input.
                        mBtnConfirm.setEnabled(false);
                        mTvMoney.setText("0.00");
                    }
                }
            }
        });
        mLayoutState.setEmptyText("暂无支付通道，请稍后再试～");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPassageways();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(activity));
        DividerDecoration.with(activity).color(getResources().getColor(R.color.windowBackground))
                .size((int) getResources().getDimension(R.dimen.space2)).build().addTo(mList);
        passageways = new ArrayList<>();
        adapter = new PayPathAdapter(passageways);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row moves the selection, updates the adapter's highlight and
                // recomputes the net amount with the new channel's rate and fee.
                selectedIndex = position;
                PayMoneyActivity.this.adapter.setSelectedPosition(selectedIndex);
                updateMoney();
            }
        });
        mList.setAdapter(adapter);
        // Initial channel load; the retry listener above repeats the same call.
        presenter.loadPassageways();
    }

    @OnClick({R.id.iv_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitPayment();
                break;
            case R.id.iv_cancel:
                // Only clears the text; the TextWatcher then hides this icon, disables confirm and
                // resets the preview.
                mEtMoney.setText("");
                break;
        }
    }

    //---------------------------------私有业务-------------------------------------

    // 扣除通道费率和单笔手续费后的到账金额
    private void updateMoney() {
        String input = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(input) || input.equals(".")) {
            mTvMoney.setText("0.00");
        } else {
            // Worked example: input 100 with rate 0.6 and each_money 2 gives 100 - 100*0.6/100 - 2
            // = 97.4, shown as "97.40". Rate is a percentage, hence the division by 100.
            double money = Double.valueOf(input);
            if (money > 0) {
                double realMoney = money - (money * passageways.get(selectedIndex).getRate() / 100) - passageways.get(selectedIndex).getEach_money();
                mTvMoney.setText(DecimalUtil.formatTwoDecimals(realMoney));
            } else {
                mTvMoney.setText("0.00");
            }
        }
    }

    private void submitPayment() {
        // Confirm is only enabled when the text parses to a positive number, so this parse sees
        // valid input.
        double money = Double.valueOf(mEtMoney.getText().toString());
        Passageway passageway = passageways.get(selectedIndex);
        // Both bounds are inclusive: an amount equal to min_money or max_money reaches the else
        // branch.
        if (money < passageway.getMin_money()) {
            showToast("该通道付款金额须高于" + passageway.getMin_money());
        } else if (money > passageway.getMax_money()) {
            showToast("该通道付款金额须少于" + passageway.getMax_money());
        } else {
            // The raw field text is passed on, not the parsed double, so the next screen receives
            // exactly what was typed.
            ChoicePayBankActivity.start(activity, passageways.get(selectedIndex).getId(), mEtMoney.getText().toString());
        }
    }
}
