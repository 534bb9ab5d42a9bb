/*
 * Shows the commission account: total and withdrawable amounts, plus entry points to details,
 * withdrawal records and withdrawing. initData builds the presenter and calls its setUpView. This
 * activity's setUpView wires the back button and retry and requests the home data with
 * presenter.loadHome. The presenter answers through showLoading, showError or showCommissionHome.
 * The stored CommissionHome then drives each button's checks. A withdrawal started with request
 * code 34952 reloads the home data when it returns RESULT_OK.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.DecimalUtil;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.presenter.CommissionHomePresenter;
import com.almerio.loan.module.receivables.main.view.CommissionHomeView;
import com.almerio.loan.result.entity.CommissionHome;

public class CommissionActivity extends BaseActivity<CommissionHomePresenter> implements CommissionHomeView{

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.tv_can)
    TextView mTvCan;
    @BindView(R.id.tv_all)
    TextView mTvAll;

    /**
     * Stays null until the first showCommissionHome. onViewClicked reads it, so clicks must only
     * arrive after a successful load.
     */
    private CommissionHome commissionHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initData() {
        presenter = new CommissionHomePresenter(this, this, this);
        presenter.setUpView();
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
    public void finishLoading() {

    }

    @Override
    public void showCommissionHome(CommissionHome home) {
        commissionHome = home;
        // Both amounts are formatted to two decimals before display.
        mTvAll.setText(DecimalUtil.formatTwoDecimals(commissionHome.getAll_commission_money()));
        mTvCan.setText(DecimalUtil.formatTwoDecimals(commissionHome.getCan_commission_money()));
        // The content is revealed only after both amounts are set.
        mLayoutState.showContent();
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("分润账户");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry repeats the same loadHome call as the first load.
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadHome();
            }
        });
        presenter.loadHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled withdrawal, leaves the shown
        // amounts unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // request code passed to WithdrawalsActivity
                case 34952:
                    presenter.loadHome();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_com_detail, R.id.tv_post_detail, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_com_detail:
                // A total of zero means there is nothing to list, so a toast shows instead of the
                // detail screen.
                if(commissionHome.getAll_commission_money() == 0){
                    showToast("暂无收益记录，快去分享赚钱吧～");
                }else{
                    startActivity(new Intent(activity, CommissionDetailActivity.class));
                }
                break;
            case R.id.tv_post_detail:
                // Equal total and withdrawable amounts are taken to mean nothing was withdrawn.
                // With all 100.00 and can 100.00 a toast shows, while with can 80.00 the record
                // screen opens.
                if(commissionHome.getAll_commission_money() == commissionHome.getCan_commission_money()){
                    showToast("暂无提现记录，快去分享赚钱吧～");
                }else{
                    startActivity(new Intent(activity, WithdrawalsRecordActivity.class));
                }
                break;
            case R.id.btn_post:
                if(commissionHome.getCan_commission_money() == 0){
                    showToast("暂无可提现金额，快去分享赚钱吧～");
                }else{
                    // The check is strictly greater than 5.00, so exactly 5.00 is refused. For
                    // example, 5.01 opens WithdrawalsActivity with code 34952, which
                    // onActivityResult matches to reload.
                    if(commissionHome.getCan_commission_money() > 5.00){
                        WithdrawalsActivity.start(activity, commissionHome.getCan_commission_money(), 34952);
                    }else{
                        showToast("可提现金额少于5元不可提现，快去分享赚钱吧～");
                    }
                }
                break;
        }
    }
}
