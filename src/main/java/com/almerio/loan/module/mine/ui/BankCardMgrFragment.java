/*
 * Lists the user's bank cards of one type inside a pager page, loading them through
 * AccountPresenter in lazyLoad. setUpView reads the type argument and creates the card list shared
 * with BankCardAdapter, adding an add-card footer for type 1; showBankCards refills that shared
 * list. Adding a card first asks the presenter for authentication info, and showAuthInfo opens
 * AddBankCardActivity only for a verified user. A successful return with request code 888 then
 * reloads the list, and tapping a card opens BankCardInfoActivity with that card.
 */
package com.almerio.loan.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseLazyFragment;
import com.almerio.loan.module.mine.presenter.AccountPresenter;
import com.almerio.loan.module.mine.view.MineDataView;
import com.almerio.loan.module.receivables.pay.adapter.BankCardAdapter;
import com.almerio.loan.module.receivables.pay.ui.AddBankCardActivity;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

public class BankCardMgrFragment extends BaseLazyFragment<AccountPresenter> implements MineDataView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * Backed directly by cards, so changing cards and calling notifyDataSetChanged is how the list
     * updates.
     */
    private BankCardAdapter adapter;
    private List<BankCardInfo> cards;
    /**
     * Card kind read from the arguments, 0 if none were set; it selects the load, the footer and
     * the empty state.
     */
    private int type;

    private View createFooterView(){
        // Inflated without a parent so it can be handed to the adapter as a footer.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_add_card_footer, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCardClick();
            }
        });
        return footerView;
    }

    /**
     * Reuses LoadingLayout's error view as an empty state whose button starts the add-card flow
     * instead of reloading.
     */
    private void showEmptyState(){
        mLayoutState.setErrorImage(R.mipmap.ic_empty);
        mLayoutState.setErrorText("您还未添加支付银行卡，快去添加吧～");
        mLayoutState.setRetryText("立即添加");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCardClick();
            }
        });
        mLayoutState.showError();
    }

    /**
     * Resets the error image, text and retry action that showEmptyState may have replaced, since
     * both share one error view.
     */
    private void showErrorState(){
        mLayoutState.setErrorImage(R.mipmap.ic_error);
        mLayoutState.setErrorText(getResources().getString(R.string.error_text));
        mLayoutState.setRetryText("重试");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBankCards(type);
            }
        });
        mLayoutState.showError();
    }

    private void onAddCardClick() {
        // The add-card screen is not opened here; the flow goes on in showAuthInfo once the
        // authentication info arrives.
        presenter.loadAuthInfo();
    }

    public static BankCardMgrFragment newInstance(int type) {
        BankCardMgrFragment fragment = new BankCardMgrFragment();
        Bundle bundle = new Bundle();
        // Stored as a serializable Integer and read back with getInt in setUpView.
        bundle.putSerializable("TYPE_KEY", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bankcard_mgr;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before setUpView and lazyLoad call into it.
        presenter = new AccountPresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 为添加银行卡的请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 888) {
            presenter.loadBankCards(type);
        }
    }

    @Override
    public void showAuthInfo(AuthInfo data) {
        // Only has_auth equal to 1 opens the add-card screen; any other value just shows a toast.
        if (data.getHas_auth() == 1){
            // Request code 888 is the one onActivityResult checks before reloading.
            AddBankCardActivity.startFromFragment(this, 888, data, type);
        } else{
            showToast("您暂未完成实名认证，请先认证～");
        }
    }

    @Override
    public void showBankCards(List<BankCardInfo> data) {
        // The list is rebuilt from scratch on every result. Null or empty data shows the add-card
        // empty state for type 1 and the plain empty view otherwise.
        cards.clear();
        if(data != null && data.size() > 0){
            cards.addAll(data);
            adapter.notifyDataSetChanged();

            //银行卡达到5张时，删除添加底部视图
            if (cards.size() >= 5){
                adapter.removeAllFooterView();
            }
            mLayoutState.showContent();
        } else if (type == 1) {
            showEmptyState();
        } else {
            mLayoutState.showEmpty();
        }
    }

    @Override
    protected void lazyLoad() {
        // Requests only cards of this page's type.
        presenter.loadBankCards(type);
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void setUpView() {
        if(getArguments() != null){
            // getInt reads the Integer that newInstance stored with putSerializable, because both
            // use the same Bundle key.
            type = getArguments().getInt("TYPE_KEY");
        }
        cards = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setHasFixedSize(true);

        adapter = new BankCardAdapter(cards);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped card is passed along, so BankCardInfoActivity renders it without
                // loading it again.
                BankCardInfoActivity.start(fragment, type, cards.get(position));
            }
        });

        // Only type 1 gets the add-card footer; a type 2 list has no way to add a card.
        if(type == 1){
            adapter.addFooterView(createFooterView());
        }
        mList.setAdapter(adapter);
    }

    @Override
    public void showError() {
        showErrorState();
    }

    @Override
    public void finishLoading() {

    }
}
