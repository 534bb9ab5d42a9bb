/*
 * Screen for binding a bank card to the verified user. A caller starts it for a result, passing an
 * AuthInfo and a type in intent extras. initData builds the presenter, which calls back setUpView;
 * that reads the extras, sets the title and tip by type, and shows the name with a masked ID
 * number. The confirm click checks the inputs locally and passes them to presenter.addBankCard.
 * finishWithResultOk returns RESULT_OK to the caller.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.widget.TopBar;
import com.almerio.baselib.widget.bandcardedittext.BandCardEditText;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.pay.presenter.AddBankCardPresenter;
import com.almerio.loan.module.receivables.pay.view.AddBankCardView;
import com.almerio.loan.result.entity.AuthInfo;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_bankNo)
    BandCardEditText mEtBankNo;
    @BindView(R.id.et_phoneNo)
    EditText mEtPhoneNo;

    /**
     * setUpView handles any value other than 1 as the settlement case.
     */
    private int type;//1.支付通道 2.结算通道
    /**
     * Read from the extras in setUpView. It must be non-null, because both setUpView and
     * onViewClicked dereference it.
     */
    private AuthInfo authInfo;

    /**
     * 启动该页面
     */
    public static void start(Activity activity, int requestCode, AuthInfo authInfo, int type) {
        // The extra keys must match the ones setUpView reads.
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("INFO_KEY", authInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Must put the same extras keys as start, since setUpView reads only "TYPE_KEY" and
     * "INFO_KEY".
     */
    public static void startFromFragment(Fragment fragment, int requestCode, AuthInfo authInfo, int type) {
        Intent intent = new Intent(fragment.getActivity(), AddBankCardActivity.class);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("INFO_KEY", authInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_add;
    }

    @Override
    protected void initData() {
        // The presenter is created here and calls back setUpView, so the views are filled only
        // after this line runs.
        presenter = new AddBankCardPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        authInfo = (AuthInfo) getIntent().getSerializableExtra("INFO_KEY");
        // When the extra is absent, the type defaults to 1, the payment-card mode.
        type = getIntent().getIntExtra("TYPE_KEY", 1);
        if (type == 1) {
            mTopbar.setTitle("添加支付银行卡");
            mTvTip.setText("为保证账户资金的安全\n只能绑定认证用户本人的的银行卡");
        } else {
            mTopbar.setTitle("添加结算银行卡");
            mTvTip.setText("为保证账户资金的安全\n只能绑定认证用户本人的的银行卡\n结算卡暂不支持工商银行哦");
        }
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvName.setText(authInfo.getId_name());
        // Shows the first six characters of the ID number followed by twelve asterisks. The ID
        // must have at least six characters, or substring throws.
        mTvIdcard.setText(authInfo.getId_card().substring(0, 6) + "************");
    }

    @Override
    public void finishWithResultOk() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked() {
        // Removes every space, so a grouped entry such as "6222 0212" is sent as "62220212".
        String bankNo = mEtBankNo.getText().toString().replaceAll(" ", "");
        String phoneNo = mEtPhoneNo.getText().toString();
        if (TextUtils.isEmpty(bankNo)) {
            showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(phoneNo)) {
            showToast("请输入银行预留手机号");
            return;
        }
        // Only a length under 11 is rejected here; longer or non-digit text is passed on to the
        // presenter.
        if (phoneNo.length() < 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The name and ID number come from authInfo, not from user input.
        presenter.addBankCard(type, authInfo.getId_name(), authInfo.getId_card(), bankNo, phoneNo);
    }

}
