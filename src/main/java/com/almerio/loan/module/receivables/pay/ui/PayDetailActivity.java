/*
 * Shows payment records and their total between a start date and an end date. The range starts at
 * DateUtils.getStartDate() and ends today. The two date labels are the only store of the range:
 * refreshList, showDatePicker and applyPickedDate all read their text. Tapping a label opens a
 * date picker whose result is checked against the other label before the list reloads. Tapping a
 * row opens PayDateDetailActivity for that row's date.
 */
package com.almerio.loan.module.receivables.pay.ui;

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
import com.almerio.loan.module.receivables.pay.adapter.CommissionDetailAdapter;
import com.almerio.loan.module.receivables.pay.presenter.PayDetailPresenter;
import com.almerio.loan.module.receivables.pay.view.CommissionDetailView;
import com.almerio.loan.result.entity.CommissionDetail;
import com.almerio.loan.result.list.CommissionDetailList;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayDetailActivity extends BaseActivity<PayDetailPresenter> implements CommissionDetailView {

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

    /**
     * These two bounds limit what the picker dialog can scroll to; they are not the queried range,
     * which lives in the label text.
     */
    private long startDate = DateUtils.parseDate("1970-01-01", DateUtils.DATE_PATTERN);
    private long endDate = DateUtils.parseDate("2100-12-31", DateUtils.DATE_PATTERN);
    private List<CommissionDetail> commissionDetails;
    private CommissionDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void initData() {
        presenter = new PayDetailPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showCommissionDetails(CommissionDetailList list) {
        // The total is shown before the list check, so it updates even when the range has no rows.
        mTvMoney.setText(list.getDate_money());
        // The list is cleared before branching, so an empty result also removes rows left over
        // from the previous range.
        commissionDetails.clear();
        if (list.getList() != null && list.getList().size() != 0) {
            commissionDetails.addAll(list.getList());
            adapter.notifyDataSetChanged();
            mLayoutState.showContent();
        } else {
            adapter.notifyDataSetChanged();
            mLayoutState.showEmpty();
        }
    }

    @Override
    public void showError() {
        // An error resets the total to "0.00" but leaves the current rows in the list.
        mTvMoney.setText("0.00");
        mLayoutState.showError();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("收款明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity).color(getResources().getColor(R.color.line_color))
                .size((int) getResources().getDimension(R.dimen.line_size)).build().addTo(mList);
        // These labels hold the query range. Whatever text they show is sent to the presenter and
        // parsed back when a picker opens.
        mTvStartTime.setText(DateUtils.formatDate(DateUtils.getStartDate(), DateUtils.DATE_PATTERN));
        mTvEndTime.setText(DateUtils.formatDate(new Date(), DateUtils.DATE_PATTERN));
        commissionDetails = new ArrayList<>();
        adapter = new CommissionDetailAdapter(commissionDetails);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes commissionDetails, the same list the adapter displays.
                PayDateDetailActivity.start(activity, commissionDetails.get(position).getDate());
            }
        });
        mList.setAdapter(adapter);
        mLayoutState.setEmptyText("当前日期区间无收款哦～");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
        refreshList();
    }

    @OnClick({R.id.layout_start_time, R.id.layout_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_start_time:
                // Type 1 means the start date and 2 the end date; showDatePicker and
                // applyPickedDate use the same codes.
                showDatePicker(1);
                break;
            case R.id.layout_end_time:
                showDatePicker(2);
                break;
        }
    }

    //      -----------------------------私有业务----------------------------------

    private void applyPickedDate(int type, String date) {
        // Dates are compared as text. compareTo returns a positive value when the picked start
        // sorts after the end label, so >= 1 rejects only that case; an equal date gives 0 and is
        // accepted.
        if (type == 1) {
            if (date.compareTo(mTvEndTime.getText().toString()) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvStartTime.setText(date);
                refreshList();
            }
        } else {
            // Mirror check for the end date. Only the label that passes is changed, and only then
            // does the list reload.
            if (mTvStartTime.getText().toString().compareTo(date) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvEndTime.setText(date);
                refreshList();
            }
        }
    }

    private void showDatePicker(final int type) {
        String title;
        long currentDate;
        if (type == 1) {
            title = "选择开始日期";
            // The picker opens on the date currently shown in the matching label.
            currentDate = DateUtils.parseDate(mTvStartTime.getText().toString(), DateUtils.DATE_PATTERN);
        } else {
            title = "选择结束日期";
            currentDate = DateUtils.parseDate(mTvEndTime.getText().toString(), DateUtils.DATE_PATTERN);
        }
        // The callback formats the picked millis back into DATE_PATTERN text so it can be compared
        // with and stored in the labels. Picker scrolling is bounded by startDate and endDate.
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        applyPickedDate(type, DateUtils.formatMillis(millseconds, DateUtils.DATE_PATTERN));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(startDate)
                .setMaxMillseconds(endDate)
                .setCurrentMillseconds(currentDate)
                .setThemeColor(getResources().getColor(R.color.record_audit_failure))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_color_normal))
                .setWheelItemTextSize(20)
                .build()
                .show(getSupportFragmentManager(), "picker");
    }

    private void refreshList() {
        // The query uses the label text exactly as shown, with no parsing.
        presenter.loadCommissionDetails(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());
    }
}
