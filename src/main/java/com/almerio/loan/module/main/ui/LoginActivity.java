/*
 * Runs the phone-and-SMS-code login screen. A phone of 11 characters asks LoginPresenter for a
 * code; onCodeSent disables the code button and starts a 60-second countdown that re-posts itself
 * every second. Login passes phone and code to the presenter; onLoginSuccess saves the account and
 * serialized user, sets the user on App, posts an RxBus event, then either just closes or opens
 * HomeActivity depending on the START_TYPE_KEY extra read in setUpView.
 */
package com.almerio.loan.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.SharedPrefs;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.presenter.LoginPresenter;
import com.almerio.loan.module.main.view.LoginView;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.utils.rxbus.RxBus;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Seconds left on the resend countdown; reset to 60 when it reaches zero so the next send
     * starts from the full count.
     */
    private int countdownSeconds = 60;
    private int startType = 0; //0：登录后直接关闭，其他：登录后打开主页
    /**
     * The type passed here becomes startType: 0 just closes after login, any other value opens
     * HomeActivity.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("START_TYPE_KEY",type);
        activity.startActivity(intent);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the activity is gone or finishing, so no further posts are
            // scheduled.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            countdownSeconds--;
            // Example: onCodeSent shows 60s, the first run drops to 59 and re-posts; the sixtieth
            // run reaches 0, re-enables the button and restores its label without posting again.
            if (countdownSeconds == 0) {
                countdownSeconds = 60;
                mBtnCode.setEnabled(true);
                mBtnCode.setText(getResources().getString(R.string.get_code));
            } else {
                mBtnCode.setText("重新获取" + countdownSeconds + "s");
                mBtnCode.postDelayed(this, 1000);
            }
        }
    };

    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        // Only the length is checked, not the characters, so any 11 characters pass.
        if (phone.length() != 11) {
            showToastRes(R.string.phone_edit_error);
        } else {
            // Focus moves to the code field before the request, whatever its outcome.
            mEtCode.requestFocus();
            presenter.sendVerifyCode(phone);
        }
    }

    private void doLogin() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (phone.length() != 11) {
            showToastRes(R.string.phone_edit_error);
        } else if (code.length() == 0) {
            showToastRes(R.string.code_edit_error);
        } else {
            presenter.login(phone, code);
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // The phone is saved so the next setUpView can pre-fill the phone field.
        SharedPrefs.put(this, "ACCOUNT_KEY",userInfo.getUserphone());
        App.getInstance().setUserInfo(userInfo);
        // The whole user is also kept as Gson JSON under USERINFO_KEY, besides the in-memory copy
        // on App.
        String userString = new Gson().toJson(userInfo);
        SharedPrefs.put(this, "USERINFO_KEY",userString);
        RxBus.get().send(546);
        if (startType == 0) {
            finish();
        } else {
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
    }

    @Override
    public void setUpView() {
        RxBus.get().register(this);
        StatusBarUtil.setColor(activity,appContext.getResources().getColor(R.color.white),0);
        // Read here rather than in start, so an intent without the extra behaves as type 0.
        startType = getIntent().getIntExtra("START_TYPE_KEY", 0);
        mTopbar.addLeftImageButton(R.drawable.ic_close, R.id.topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the phone field has text; this also fires for
                // the pre-filled account below.
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });

        //回填账号
        String account = (String) SharedPrefs.get(this,"ACCOUNT_KEY","");
        // Pre-fills the phone saved by onLoginSuccess, which triggers the text watcher above.
        mEtPhone.setText(account);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpView.
        RxBus.get().unRegister(this);
    }

    @OnClick({R.id.iv_clear, R.id.btn_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtPhone.setText("");
                break;
            case R.id.btn_code:
                sendCode();
                break;
            case R.id.btn_login:
                doLogin();
                break;
        }
    }

    @Override
    public void onCodeSent() {
        showToastRes(R.string.messgae_send_success);
        // Disables the button and shows the starting count; countdownRunnable then ticks once a
        // second, starting 1000 ms later.
        mBtnCode.setEnabled(false);
        mBtnCode.setText("重新获取" + countdownSeconds + "s");
        mBtnCode.postDelayed(countdownRunnable,1000);
    }
}
