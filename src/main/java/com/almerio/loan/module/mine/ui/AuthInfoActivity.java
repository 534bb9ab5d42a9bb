/*
 * Shows the verified account, real name and a masked ID number, switching the LoadingLayout
 * between its loading, error and content states. initData creates the presenter, and setUpView
 * requests the data through loadAuthInfo; the retry button makes the same call after an error. The
 * presenter answers through showLoading, showError or showAuthInfo.
 */
package com.almerio.loan.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.mine.presenter.AuthInfoPresenter;
import com.almerio.loan.module.mine.view.AuthInfoView;
import com.almerio.loan.result.entity.AuthInfo;

public class AuthInfoActivity extends BaseActivity<AuthInfoPresenter> implements AuthInfoView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idnum)
    TextView mTvIdnum;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void showAuthInfo(AuthInfo info) {
        // The account comes from the app-wide user info, not from the AuthInfo result.
        mTvAccount.setText(App.getInstance().getUserInfo().getUserphone());
        mTvName.setText(info.getId_name());
        // Keeps the first six characters and appends a fixed run of 12 asterisks. For example, an
        // 18-digit number shows as its first six digits followed by 12 stars.
        mTvIdnum.setText(info.getId_card().substring(0,6) + "************");
        // The content view appears only after all three text fields are filled.
        mLayoutState.showContent();
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("认证资料");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the initial request and goes through the same presenter callbacks.
                presenter.loadAuthInfo();
            }
        });
        presenter.loadAuthInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void initData() {
        presenter = new AuthInfoPresenter(this, this, this);
        presenter.setUpView();
    }
}
