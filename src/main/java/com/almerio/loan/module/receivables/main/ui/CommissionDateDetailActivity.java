/*
 * Lists the commission details for one date passed in by start. setUpView reads the date from the
 * intent, builds the list, adapter and divider, and asks the presenter for that date. The same
 * date is used again on retry. showDetailList refills the list shared with the adapter and shows
 * the content.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.presenter.CommissionDateDetailPresenter;
import com.almerio.loan.module.receivables.main.adapter.CommissionDateDetailAdapter;
import com.almerio.loan.module.receivables.main.view.CommissionDateDetailView;
import com.almerio.loan.result.entity.CommissionDateDetail;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommissionDateDetailActivity extends BaseActivity<CommissionDateDetailPresenter> implements CommissionDateDetailView{

    /**
     * Null when the activity was opened without the DATE_KEY extra. It is passed to the presenter
     * unchanged.
     */
    private String date;
    /**
     * This one list instance is held by the adapter, so it is refilled in place and never
     * replaced. It is created in setUpView, so showDetailList must come after setUpView.
     */
    private List<CommissionDateDetail> dataList;
    private CommissionDateDetailAdapter adapter;

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * The date travels under DATE_KEY, and setUpView reads it back with the same key. Changing
     * one side alone leaves date null.
     */
    public static final void start(Activity activity, String date){
        Intent intent = new Intent(activity, CommissionDateDetailActivity.class);
        intent.putExtra("DATE_KEY", date);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_date_detail;
    }

    @Override
    protected void initData() {
        presenter = new CommissionDateDetailPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    /**
     * Shows the error state, whose retry reloads with the same date.
     */
    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void showDetailList(List<CommissionDateDetail> detailList) {
        // Clearing first means each load replaces the rows instead of adding to them. An empty
        // result leaves an empty list with the content shown.
        dataList.clear();
        dataList.addAll(detailList);
        adapter.notifyDataSetChanged();
        mLayoutState.showContent();
    }

    @Override
    public void setUpView() {
        date = getIntent().getStringExtra("DATE_KEY");

        mTopbar.setTitle("分润明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the item data do not change its own size.
        mList.setHasFixedSize(true);
        // The divider uses the line colour, with its thickness cast from the line_size dimension
        // to whole pixels.
        DividerDecoration.with(activity).color(getResources().getColor(R.color.line_color)).size((int)getResources().getDimension(R.dimen.line_size)).build().addTo(mList);
        dataList = new ArrayList<>();
        adapter = new CommissionDateDetailAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
            }

        });
        mList.setAdapter(adapter);
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDateDetail(date);
            }
        });
        // The date must be read from the intent before this first load.
        presenter.loadDateDetail(date);
    }
}
