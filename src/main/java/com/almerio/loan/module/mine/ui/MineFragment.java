/*
 * Shows the account page: either a logged-out state with only a login button, or a logged-in state
 * with name, grade, portrait and optional contact and edit rows. updateLoginState rebuilds all of
 * these from the user info held in App. It runs on first setup, on RxBus login and logout events,
 * and after showUserInfo stores fresh user info; reloads are requested on resume and when the
 * fragment is unhidden. Row clicks go through onViewClicked. The data and bank card rows first
 * fetch the card count when App has none cached, and showCardCount then finishes the navigation.
 * Calls to the contact row and the customer line pass through a permission check and a confirm
 * dialog.
 */
package com.almerio.loan.module.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.almerio.baselib.util.SharedPrefs;
import com.almerio.baselib.util.ToastUtils;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.mine.presenter.UserInfoPresenter;
import com.almerio.loan.module.mine.view.MineCountView;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseFragment<UserInfoPresenter> implements MineCountView {
    /**
     * These views are assigned by MineFragment_ViewBinding and are null again after its unbind, so
     * they may only be touched while the view exists.
     */
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_last_depart_name)
    TextView mTvLastDepartName;
    @BindView(R.id.layout_last_depart)
    LinearLayout mLayoutLastDepart;
    @BindView(R.id.layout_editdepart)
    LinearLayout mLayoutEditDepart;
    @BindView(R.id.layout_admin)
    LinearLayout mLayoutAdmin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Reloads user info from the server only when the page is shown again, a presenter exists and
     * a user is logged in. The reply arrives in showUserInfo.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null && App.getInstance().getUserInfo() != null) {
            reloadUserInfo();
        }
    }

    @Override
    protected void initViews() {
        // The fragment is passed as both the second and third constructor argument. onResume and
        // onHiddenChanged skip the reload while presenter is null, so creating it here is what
        // enables reloads.
        presenter = new UserInfoPresenter(getActivity(),this,this);
        presenter.setUpView();
    }

    /**
     * RxBus registration here is paired with unregistering in onDestroyView, so login and logout
     * events are received only between these two calls.
     */
    @Override
    public void setUpView() {
        RxBus.get().register(this);
        updateLoginState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unRegister(this);
    }

    /**
     * Redraws from whatever user info App holds when event 546 arrives, so the sender has to set
     * that info before sending.
     */
    @Subscribe(code = 546)
    public void login() {
        updateLoginState();
    }

    /**
     * SettingActivity's logout clears App's user info and card count before sending 2457, so this
     * redraw shows the logged-out state.
     */
    @Subscribe(code = 2457)
    public void logout() {
        updateLoginState();
    }

    /**
     * Derives every visibility from App's user info. When logged out, only the login button stays
     * visible and the push alias is reset. When logged in, the name falls back to a placeholder if
     * zhima_name is empty, the grade line shows tx_depart_name, and the portrait icon depends on
     * tx_is_admin.
     */
    private void updateLoginState() {
        if (App.getInstance().getUserInfo() == null) {
            mIvPortrait.setVisibility(View.GONE);
            mTvName.setVisibility(View.INVISIBLE);
            mTvGrade.setVisibility(View.INVISIBLE);
            mLayoutAdmin.setVisibility(View.GONE);
            mLayoutLastDepart.setVisibility(View.GONE);
            mLayoutEditDepart.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.VISIBLE);

            // The push alias follows login state: a fixed value here, and the user's phone number
            // in the logged-in branch.
            JPushInterface.setAlias(activity,100,"0");
        } else {
            mIvPortrait.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mTvGrade.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.GONE);
            if (TextUtils.isEmpty(App.getInstance().getUserInfo().getZhima_name())) {
                mTvName.setText("未知");
            } else {
                mTvName.setText(App.getInstance().getUserInfo().getZhima_name());
            }
            mTvGrade.setText("级别：" + App.getInstance().getUserInfo().getTx_depart_name());
            if (App.getInstance().getUserInfo().getTx_is_admin() == 1) {
                Glide.with(activity).load(R.mipmap.ic_fws).into(mIvPortrait);
            } else {
                Glide.with(activity).load(R.mipmap.ic_syy).into(mIvPortrait);
            }
            // The admin block is hidden only for a non-admin with no last_depart_username. For
            // example, tx_is_admin 0 with a last-depart name set shows the block with the contact
            // row but no edit row. tx_is_admin 1 with no last-depart name shows the edit row but
            // no contact row.
            if (App.getInstance().getUserInfo().getTx_is_admin() != 1 && TextUtils.isEmpty(App.getInstance().getUserInfo().getLast_depart_username())) {
                mLayoutAdmin.setVisibility(View.GONE);
            } else {
                mLayoutAdmin.setVisibility(View.VISIBLE);
                if (App.getInstance().getUserInfo().getTx_is_admin() == 1) {
                    mLayoutEditDepart.setVisibility(View.VISIBLE);
                } else {
                    mLayoutEditDepart.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(App.getInstance().getUserInfo().getLast_depart_username())) {
                    mLayoutLastDepart.setVisibility(View.VISIBLE);
                    // The row text is the name and phone joined by two spaces; the same two fields
                    // feed the call dialog in onViewClicked.
                    mTvLastDepartName.setText(App.getInstance().getUserInfo().getLast_depart_username() + "  " + App.getInstance().getUserInfo().getLast_depart_userphone());
                } else {
                    mLayoutLastDepart.setVisibility(View.GONE);
                }
            }

            JPushInterface.setAlias(activity,100,App.getInstance().getUserInfo().getUserphone());
        }
    }

    private void reloadUserInfo() {
        presenter.loadUserInfo();
    }

    /**
     * Asks for CALL_PHONE first, and the confirm dialog appears only when it is granted. Only the
     * dialog's confirm button dials phoneNumber, so a denied permission or a cancel ends without a
     * call.
     */
    private void showCallDialog(final String message, final String phoneNumber) {
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            ConfirmDialog.getInstance(activity).setContent(message).setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.callPhone(activity,phoneNumber);
                                }
                            }).show();
                        } else {
                            showToast("请允许使用该权限~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.btn_login, R.id.layout_last_depart, R.id.layout_editdepart, R.id.layout_data, R.id.layout_bankcard, R.id.layout_customer, R.id.layout_setting})
    public void onViewClicked(View view) {
        // The contact, edit, data and bank card rows act only when App.checkLogin returns true;
        // login, customer and setting act without that check.
        switch (view.getId()) {
            case R.id.btn_login:
                LoginActivity.start(activity, 0);
                break;
            case R.id.layout_last_depart:
                if (App.getInstance().checkLogin()) {
                    showCallDialog("立即联系" + App.getInstance().getUserInfo().getLast_depart_username() + "？", App.getInstance().getUserInfo().getLast_depart_userphone());
                }
                break;
            case R.id.layout_editdepart:
                if (App.getInstance().checkLogin()) {
                    startActivity(new Intent(activity, EditdePartActivity.class));
                }
                break;
            case R.id.layout_data:
                if (App.getInstance().checkLogin()) {
                    // Card count is cached in App. When it is absent, the presenter is asked to
                    // load it with 1 for this row and 2 for the bank card row, and showCardCount
                    // routes on those same two values. Once the count is cached, later clicks go
                    // straight on until logout clears it.
                    if (App.getInstance().getCardCount() == null) {
                        presenter.loadCardCount(1);
                    } else {
                        PerfectInfoActivity.start(activity, 0);
                    }
                }
                break;
            case R.id.layout_bankcard:
                if (App.getInstance().checkLogin()) {
                    if (App.getInstance().getCardCount() == null) {
                        presenter.loadCardCount(2);
                    } else if (App.getInstance().checkAuth(9)) {
                        startActivity(new Intent(activity, BankCardMgrActivity.class));
                    }
                }
                break;
            case R.id.layout_customer:
                // The customer line needs no login and goes straight to the permission and confirm
                // flow.
                showCallDialog("立即拨打客服热线？", "4000123456");
                break;
            case R.id.layout_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info each time the fragment resumes, but only for a logged-in user and
        // once the presenter exists.
        if (presenter != null && App.getInstance().getUserInfo() != null) {
            reloadUserInfo();
        }
    }

    @Override
    public void showCardCount(int authType, CardCount cardCount) {
        // The card count is stored before navigating so the two rows skip the load next time.
        // authType 1 opens PerfectInfoActivity, and 2 opens the bank card screen if checkAuth(9)
        // passes. Any other value only caches the count.
        App.getInstance().setCardCount(cardCount);
        if (authType == 1) {
            PerfectInfoActivity.start(activity, 0);
        } else if (authType == 2) {
            if (App.getInstance().checkAuth(9)) {
                startActivity(new Intent(activity, BankCardMgrActivity.class));
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Persists the phone and the whole user as JSON, then sets App's copy and redraws.
        // updateLoginState reads from App, so setUserInfo has to come before it.
        SharedPrefs.put(activity, "ACCOUNT_KEY",info.getUserphone());
        App.getInstance().setUserInfo(info);
        SharedPrefs.put(activity, "USERINFO_KEY", new Gson().toJson(info));
        updateLoginState();
    }
}
