package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.util.DateUtils;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.presenter.CommissionDetailPresenter;
import com.almerio.loan.module.receivables.main.view.CommissionDetailView;
import com.almerio.loan.module.receivables.pay.adapter.CommissionDetailAdapter;
import com.almerio.loan.result.entity.CommissionDetail;
import com.almerio.loan.result.list.CommissionDetailList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分润明细
 */
public class CommissionDetailActivity extends BaseActivity<CommissionDetailPresenter> implements CommissionDetailView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    //开始日期
    private long startMillis = DateUtils.parseMillis("1970-01-01", DateUtils.DATE_PATTERN);
    /**
     * Last date either picker can offer; with startMillis (1970-01-01) it bounds both pickers, so
     * any picked date falls in 1970-01-01..2100-12-31.
     */
    private long endMillis = DateUtils.parseMillis("2100-12-31", DateUtils.DATE_PATTERN);
    /**
     * Created in hideLoading and handed to the adapter; it is refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<CommissionDetail> details;
    private CommissionDetailAdapter adapter;

    /**
     * 加载数据
     */
    private void loadData() {
        // The request sends the text of the two date fields as-is, so both fields must hold
        // DATE_PATTERN dates before the first load.
        presenter.loadTimeDetail(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCommissionDetail(CommissionDetailList result) {

        mTvMoney.setText(result.getDate_money());
        // Cleared first so a new range replaces the old rows instead of appending to them.
        details.clear();

        // A null list and an empty list both end in the empty view; notify still runs so rows from
        // the previous range disappear.
        if (result.getList() == null || result.getList().size() == 0) {
            adapter.notifyDataSetChanged();
            mLayoutState.showEmptyView();
        } else {
            details.addAll(result.getList());
            adapter.notifyDataSetChanged();
            mLayoutState.showContentView();
        }
    }

    @Override
    public void hideLoading() {
        mTopbar.setTitle("分润明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);
        com.b.b.a_2.a(activity).a(getResources().getColor(R.color.line_color)).b((int) getResources().getDimension(R.dimen.line_size)).b().a(mList);

        // The default range runs from DateUtils.getStartDate() to today, both written in
        // DATE_PATTERN because updateTime compares these texts.
        mTvStartTime.setText(DateUtils.formatDate(DateUtils.getStartDate(), DateUtils.DATE_PATTERN));
        mTvEndTime.setText(DateUtils.formatDate(new Date(), DateUtils.DATE_PATTERN));

        // Must exist before loadData, because the result callback clears and fills this list.
        details = new ArrayList<>();
        adapter = new CommissionDetailAdapter(details);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes details directly, which holds because the adapter shows
                // this same list.
                CommissionDateDetailActivity.start(activity, details.get(position).getDate());
            }
        });

        mList.setAdapter(adapter);

        mLayoutState.setEmptyText("当前日期区间无分润哦～");
        mLayoutState.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();

            }
        });
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_detail;
    }


    @Override
    protected void initData() {
        presenter = new CommissionDetailPresenter(this, this, this);
        presenter.release();
    }

    @OnClick({R.id.layout_start_time, R.id.layout_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_start_time:
                // 1 means start date, 2 means end date; showDatePicker treats any value other than
                // 1 as the end date.
                showDatePicker(1);
                break;
            case R.id.layout_end_time:
                showDatePicker(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void registerEventBus() {
        mLayoutState.showLoadingView();
    }

    @Override
    public void showError() {
        // Resets the total so the amount from an earlier range is not left beside the error view.
        mTvMoney.setText("0.00");
        mLayoutState.showErrorView();
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker(final int type) {
        String title;
        // Millis of the date already shown, used to preselect the picker.
        long time;
        if (type == 1) {
            title = "选择开始日期";
            time = DateUtils.parseMillis(mTvStartTime.getText().toString(), DateUtils.DATE_PATTERN);
        } else {
            title = "选择结束日期";
            time = DateUtils.parseMillis(mTvEndTime.getText().toString(), DateUtils.DATE_PATTERN);
        }
        com.jzxiang.pickerview.b_2 pickerDialog = new com.jzxiang.pickerview.b_2.a_2()
                .a(new com.jzxiang.pickerview.d.a_2() {
                    @Override
                    public void a(com.jzxiang.pickerview.b_2 timePickerView, long millSeconds) {
                        // Formats with the same pattern as the fields so updateTime can compare
                        // plain text.
                        updateTime(type, DateUtils.formatMillis(millSeconds, DateUtils.DATE_PATTERN));

                    }
                })
                .a("取消")
                .b("确定")
                .c(title)
                .d("年")
                .e("月")
                .f("日")
                .a(false)
                .a(startMillis)
                .b(endMillis)
                .c(time)
                .a(getResources().getColor(R.color.record_audit_failure))
                .a(com.jzxiang.pickerview.c.a_2.YEAR_MONTH_DAY)
                .b(getResources().getColor(R.color.timetimepicker_default_text_color))
                .c(getResources().getColor(R.color.text_color_normal))
                .d(20)
                .a();
        pickerDialog.a(getSupportFragmentManager(), "picker");
    }


    /**
     * 更新时间
     */
    private void updateTime(int type, String time) {
        if (type == 1) {
            // Dates are compared as text, which follows date order only for a zero-padded
            // year-first form, e.g. "2019-02-28" before "2019-03-01". ">= 1" equals "> 0", so a
            // start equal to the end is accepted.
            if (time.compareTo(mTvEndTime.getText().toString()) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvStartTime.setText(time);
                loadData();
            }
        } else {
            // A rejected end date leaves both fields unchanged and triggers no reload.
            if (mTvStartTime.getText().toString().compareTo(time) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvEndTime.setText(time);
                loadData();

            }
        }
    }

}
