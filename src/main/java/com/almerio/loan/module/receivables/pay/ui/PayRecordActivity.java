/*
 * Shows the receivables summary screen, with today's amount, the total amount, and a loading
 * layout that switches between loading, error and content states. initData creates a PayPresenter
 * with this activity as its view. setUpView wires the title, the back button and retry, then asks
 * the presenter to load the index. The presenter answers through showLoading, showError and
 * showPayIndex. showPayIndex fills both amounts, shows the content and adds a top-bar button that
 * opens PayDetailActivity, while the bottom pay button just closes the screen.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.pay.view.PayIndexView;
import com.almerio.loan.module.receivables.pay.presenter.PayPresenter;
import com.almerio.loan.result.entity.PayIndex;

public class PayRecordActivity extends BaseActivity<PayPresenter> implements PayIndexView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    private PayIndex payIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initData() {
        // Assigned before presenter.setUpView so the field is set for any later view callback that
        // uses presenter, such as the retry listener.
        presenter = new PayPresenter(this, this, this);
        presenter.setUpView();
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                finish();
                break;
        }
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("收款记录");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPayIndex();
            }
        });
        // setUpView sets the title, back button and retry action, then starts the first load.
        // Retry repeats the same loadPayIndex call.
        presenter.loadPayIndex();
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showPayIndex(PayIndex payIndex) {
        this.payIndex = payIndex;
        // Concatenating with an empty string passes the amount as text whatever its type; an int
        // given straight to setText would instead be looked up as a string resource id.
        mTvAll.setText(payIndex.getAll_receivables_money() + "");
        mTvToday.setText(payIndex.getToday_receivables_money() + "");
        mLayoutState.showContent();
        // The detail button appears only after data arrives, so the detail screen can be reached
        // only after a successful load.
        mTopbar.addRightTextButton("收款明细", R.id.topbar_right_payrecord_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PayDetailActivity.class));
            }
        });
    }
}
