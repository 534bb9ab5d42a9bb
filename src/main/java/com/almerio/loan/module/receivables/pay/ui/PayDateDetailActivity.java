/*
 * Shows the payment records for one date as a list. The date comes from the launching intent.
 * initData builds the presenter and calls its setUpView. The activity's own setUpView reads the
 * date, wires the list and retry button, and starts the first load. showLoading,
 * showPayDateDetails and showError switch the LoadingLayout between its loading, content and error
 * states.
 */
package com.almerio.loan.module.receivables.pay.ui;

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
import com.almerio.loan.module.receivables.pay.adapter.PayDateDetailAdapter;
import com.almerio.loan.module.receivables.pay.presenter.PayDateDetailPresenter;
import com.almerio.loan.module.receivables.pay.view.PayDateDetailView;
import com.almerio.loan.result.entity.PayDateDetail;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the payment records for the single date passed to start(). All view setup and the first
 * load happen in setUpView, not in initData.
 */
public class PayDateDetailActivity extends BaseActivity<PayDateDetailPresenter> implements PayDateDetailView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * Read once from the intent in setUpView and reused by the retry listener, so a retry always
     * reloads the same date.
     */
    private String date;
    /**
     * The same list instance is handed to the adapter, so its contents are replaced in place
     * rather than the field being reassigned.
     */
    private List<PayDateDetail> payDateDetails;
    private PayDateDetailAdapter adapter;

    /**
     * The date travels under "DATE_KEY", and setUpView reads that same key. Change both
     * together.
     */
    public static final void start(Activity activity, String date) {
        Intent intent = new Intent(activity, PayDateDetailActivity.class);
        intent.putExtra("DATE_KEY", date);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_date_detail;
    }

    @Override
    protected void initData() {
        // The activity is passed for all three constructor arguments, and the presenter must exist
        // before setUpView runs, since setUpView calls presenter.loadPayDateDetails.
        presenter = new PayDateDetailPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showPayDateDetails(List<PayDateDetail> list) {
        // Clearing and refilling the shared list is what the adapter sees; a new list object would
        // leave the adapter showing old rows. An empty result still ends in showContent, not an
        // empty state.
        payDateDetails.clear();
        payDateDetails.addAll(list);
        adapter.notifyDataSetChanged();
        mLayoutState.showContent();
    }

    @Override
    public void setUpView() {
        // getStringExtra returns null when the extra is absent, and that null is what the loads
        // then receive.
        date = getIntent().getStringExtra("DATE_KEY");
        mTopbar.setTitle("收款明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // relayout of itself on data changes.
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity).color(getResources().getColor(R.color.line_color))
                .size((int) getResources().getDimension(R.dimen.space2)).build().addTo(mList);
        // This list is created here, so showPayDateDetails relies on setUpView having run first.
        payDateDetails = new ArrayList<>();
        adapter = new PayDateDetailAdapter(payDateDetails);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mList.setAdapter(adapter);
        // Retry repeats the load with the stored date; the presenter call is the only reload path
        // besides the initial one below.
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPayDateDetails(date);
            }
        });
        // First load, issued only after the adapter and retry listener are in place so a fast
        // response finds them ready.
        presenter.loadPayDateDetails(date);
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }
}
