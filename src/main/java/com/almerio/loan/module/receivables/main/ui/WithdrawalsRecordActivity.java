/*
 * Shows the user's withdrawal history. initData builds a WithdrawalsPresenter. setUpView sets the
 * title, the empty text and the retry action, prepares the list with a divider and an adapter over
 * records, and then asks the presenter for data. The presenter reports back through showLoading,
 * showWithdrawals and showLoadFailed, which switch the state layout between loading, content,
 * empty and error.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.almerio.baselib.util.DecimalUtil;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.adapter.WithdrawalsRecordAdapter;
import com.almerio.loan.module.receivables.main.presenter.WithdrawalsPresenter;
import com.almerio.loan.module.receivables.main.view.WithdrawalsView;
import com.almerio.loan.result.entity.WithdrawalsData;
import com.almerio.loan.result.entity.WithdrawalsInfo;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细界面
 */

public class WithdrawalsRecordActivity extends BaseActivity<WithdrawalsPresenter> implements WithdrawalsView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * The same list object backs the adapter, so it is changed in place and never replaced.
     */
    private List<WithdrawalsInfo> records;
    private WithdrawalsRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initData() {
        presenter = new WithdrawalsPresenter(this, this, this);
        presenter.setUpView();
    }

    /**
     * A total of 0 shows the empty view, even if the list has entries. Otherwise the entries are
     * appended to records, which setUpView must have created first.
     */
    @Override
    public void showWithdrawals(WithdrawalsData withdrawalsData) {
        // 判断是否有提现记录
        if (withdrawalsData.getAll_success_money() == 0) {
            mLayoutState.showEmpty();
        } else {
            // 显示提现数据
            mTvAllMoney.setText(DecimalUtil.formatTwoDecimals(withdrawalsData.getAll_success_money()));
            records.addAll(withdrawalsData.getList());
            // The adapter shares records, so notifying it is enough to redraw the list.
            adapter.notifyDataSetChanged();
            mLayoutState.showContent();
        }
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("提现明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 数据为空界面提示
        mLayoutState.setEmptyText("暂无提现数据");
        // 错误页面刷新点击事件
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击刷新后，重新请求提现明细
                presenter.loadWithdrawals();
            }
        });
        // 提现记录列表初始化
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not depend on its contents, so changes to the adapter need not
        // relayout the RecyclerView itself.
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity)
                .color(getResources().getColor(R.color.line_color))
                .size((int) getResources().getDimension(R.dimen.space2))
                .build()
                .addTo(mList);
        // Created before the adapter and before the request, so showWithdrawals always has a list
        // to append to.
        records = new ArrayList<>();
        adapter = new WithdrawalsRecordAdapter(records);
        mList.setAdapter(adapter);
        // 发起网络请求，查询提现数据
        presenter.loadWithdrawals();

    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showLoadFailed() {
        mLayoutState.showError();
    }
}
