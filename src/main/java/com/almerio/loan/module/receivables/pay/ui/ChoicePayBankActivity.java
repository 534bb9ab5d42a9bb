/*
 * Screen where the user picks a bound bank card to pay an amount through a passageway; start
 * passes both as extras. setUpView, called back by the presenter from initData, registers on RxBus
 * and builds the card list with an add-card footer. It then asks the presenter to load cards into
 * showBankCards. Tapping a card calls presenter.pay with that card's id. The footer or the
 * empty-state button loads auth info, and showAuthInfo opens AddBankCardActivity with request code
 * 888 only for verified users; a RESULT_OK from it reloads the list.
 */
package com.almerio.loan.module.receivables.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.ui.WebViewActivity;
import com.almerio.loan.module.receivables.pay.adapter.BankCardAdapter;
import com.almerio.loan.module.receivables.pay.presenter.ChoicePayBankPresenter;
import com.almerio.loan.module.receivables.pay.view.ChoicePayBankView;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BankCardInfo;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 */
public class ChoicePayBankActivity extends BaseActivity<ChoicePayBankPresenter> implements ChoicePayBankView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * These keys are written in start and read in setUpView, so keep both places in step.
     */
    private static String EXTRA_ID = "ID_KEY";
    private static String EXTRA_MONEY = "MONEY_KEY";

    /**
     * Shared with the adapter and only cleared and refilled in place, so the adapter always sees
     * the current cards.
     */
    private List<BankCardInfo> bankCards;//银行卡数据源
    private BankCardAdapter adapter;

    //其它属性
    private String passagewayId;
    /**
     * Kept as the String from the intent and passed unchanged to presenter.pay.
     */
    private String money;//支付的金额

    /**
     * 启动该页面
     */
    public static void start(Activity activity, String passagewayId, String money) {
        // Uses the same keys that setUpView reads back.
        Intent intent = new Intent(activity, ChoicePayBankActivity.class);
        intent.putExtra(EXTRA_ID, passagewayId);
        intent.putExtra(EXTRA_MONEY, money);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_paybank;
    }

    @Override
    protected void initData() {
        presenter = new ChoicePayBankPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showError() {
        showErrorState();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setUpView() {
        // Registered here and unregistered in onDestroy, so paySuccess can receive events while
        // the screen exists.
        RxBus.get().register(this);
        passagewayId = getIntent().getStringExtra(EXTRA_ID);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        mTopbar.setTitle("选择支付银行卡");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankCards = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setHasFixedSize(true);
        adapter = new BankCardAdapter(bankCards);
        adapter.addFooterView(createFooterView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter has no header views, so position indexes bankCards directly.
                presenter.pay(money, passagewayId, bankCards.get(position).getId());
            }
        });
        mList.setAdapter(adapter);
        presenter.loadBankCards();
    }

    private View createFooterView() {
        // The footer is inflated with a null parent, so layout params from the layout's root
        // element are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_add_card_footer, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCardClicked();
            }
        });
        return view;
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setUpView; without it the bus would keep a reference to a
        // destroyed activity.
        RxBus.get().unRegister(this);
    }

    //当点击了添加银行卡按钮
    private void onAddCardClicked() {
        presenter.loadAuthInfo();
    }

    @Override
    public void showAuthInfo(AuthInfo authInfo) {
        if (authInfo.getHas_auth() == 1) {
            // Request code 888 must match the check in onActivityResult; type 1 selects the
            // payment-card mode of AddBankCardActivity.
            AddBankCardActivity.start(this, 888, authInfo, 1);
        } else {
            showToast("您暂未完成实名认证，请先认证～");
        }
    }

    /**
     * Finishes this screen when an event with code 1365 is posted on RxBus.
     */
    @Subscribe(code = 1365)
    public void paySuccess() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a different request code leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 888) {
                //如果绑定成功银行卡之后，需要重新刷新列表
                presenter.loadBankCards();
            }
        }
    }

    @Override
    public void showBankCards(List<BankCardInfo> bankCardInfos) {
        // Cleared before the check, so a null or empty result drops earlier cards and shows the
        // empty state instead.
        bankCards.clear();
        if (bankCardInfos != null && bankCardInfos.size() > 0) {
            bankCards.addAll(bankCardInfos);
            adapter.notifyDataSetChanged();
            mLayoutState.showContent();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void openWebPage(String url) {
        WebViewActivity.start(ChoicePayBankActivity.this, url);
    }

    /**
     * The retry button reloads the card list.
     */
    private void showErrorState() {
        mLayoutState.setErrorImage(R.mipmap.ic_error);
        mLayoutState.setErrorText(getResources().getString(R.string.error_text));
        mLayoutState.setRetryText("重试");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBankCards();
            }
        });
        mLayoutState.showError();
    }

    /**
     * Reuses the error view with an empty image; its button starts the add-card flow instead of
     * retrying.
     */
    private void showEmptyState() {
        mLayoutState.setErrorImage(R.mipmap.ic_empty);
        mLayoutState.setErrorText("您还未添加结算银行卡，快去添加吧～");
        mLayoutState.setRetryText("立即添加");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCardClicked();
            }
        });
        mLayoutState.showError();
    }

}
