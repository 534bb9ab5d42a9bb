/*
 * Shows one bank card's masked number, bank name and phone number under a title chosen by a card
 * type passed in the launching Intent. The card comes from an Intent extra or, when that extra is
 * absent, from BankCardPresenter.loadBankCards. That load's result arrives in showBankCards and is
 * shown from the first entry of the list. setUpView reads the extras, wires the back button and
 * either renders at once or starts the load, while mLayoutState switches between loading, error
 * and content.
 */
package com.almerio.loan.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.mine.presenter.BankCardPresenter;
import com.almerio.loan.module.mine.view.BankCardListView;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

public class BankCardInfoActivity extends BaseActivity<BankCardPresenter> implements BankCardListView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_cardNo)
    TextView mTvCardNo;
    @BindView(R.id.tv_bankName)
    TextView mTvBankName;
    @BindView(R.id.tv_phoneNo)
    TextView mTvPhoneNo;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * The card on screen, set from the Intent extra or from the first loaded card; renderCardInfo
     * reads it, so it must be non-null before that runs.
     */
    private BankCardInfo cardInfo;


    /**
     * The extras "INFO_KEY" and "TYPE_KEY" must match the keys read in setUpView. data may be
     * null, in which case the screen loads the card itself.
     */
    public static void start(Activity activity, int type, BankCardInfo data) {
        Intent intent = new Intent(activity, BankCardInfoActivity.class);
        intent.putExtra("INFO_KEY", data);
        intent.putExtra("TYPE_KEY", type);
        activity.startActivity(intent);
    }

    /**
     * Puts the same extras as the Activity overload but launches through the fragment's own
     * startActivity.
     */
    public static void start(Fragment fragment, int type, BankCardInfo data) {
        Intent intent = new Intent(fragment.getActivity(), BankCardInfoActivity.class);
        intent.putExtra("INFO_KEY", data);
        intent.putExtra("TYPE_KEY", type);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_info;
    }

    @Override
    protected void initData() {
        // The presenter is created before setUpView runs, so the retry listener and the load
        // started there can use it.
        presenter = new BankCardPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showBankCards(List<BankCardInfo> data) {
        // Only the first card of the loaded list is shown; any further cards are ignored.
        cardInfo = data.get(0);
        renderCardInfo();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void setUpView() {
        // A missing TYPE_KEY defaults to 1, so the payment-card title is the fallback.
        int type = getIntent().getIntExtra("TYPE_KEY", 1);
        cardInfo = (BankCardInfo) getIntent().getSerializableExtra("INFO_KEY");

        if (type == 1) {
            mTopbar.setTitle("支付卡信息");
        } else{
            mTopbar.setTitle("结算卡信息");
        }
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A card passed in skips the load entirely; the retry listener is wired only on the load
        // path, the one path that can end in showError.
        if(cardInfo != null){
            renderCardInfo();
        } else{
            mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadBankCards();
                }
            });
            presenter.loadBankCards();
        }
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void finishLoading() {

    }

    private void renderCardInfo() {
        // Numbers longer than four characters show only their last four after three masked groups,
        // e.g. "6222021234567890" becomes "****   ****    ****    7890"; shorter or empty numbers
        // are shown as they are.
        if (!TextUtils.isEmpty(cardInfo.getCardNo()) && cardInfo.getCardNo().length() > 4) {
            mTvCardNo.setText(String.format("****   ****    ****    %s",
                    cardInfo.getCardNo().substring(cardInfo.getCardNo().length() - 4, cardInfo.getCardNo().length())));
        } else{
            mTvCardNo.setText(cardInfo.getCardNo());
        }

        // A null or empty bank name shows the unknown placeholder instead of a blank field.
        if (TextUtils.isEmpty(cardInfo.getBankName())) {
            mTvBankName.setText("未知");
        } else{
            mTvBankName.setText(cardInfo.getBankName());
        }

        mTvPhoneNo.setText(cardInfo.getPhoneNo());

        // Content is revealed only after all three fields are filled, replacing the loading or
        // error view.
        mLayoutState.showContent();
    }
}
