/*
 * Shows a commission total and a list of commission detail rows for a date range the user picks.
 * The range is held only in the start and end TextViews: loadData reads their text and hands it to
 * the presenter, which answers through showLoading, showCommissionDetail or showError. initData
 * creates the presenter and calls its setUpView. setUpView here builds the list, fills in the
 * default range and makes the first request. A date pick runs through onViewClicked,
 * showDatePicker and the picker callback to updateTime, which writes the new text and reloads only
 * when start stays no later than end.
 */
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.widget.divider.DividerDecoration;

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
    private long startMillis = DateUtils.parseDate("1970-01-01", DateUtils.DATE_PATTERN);
    /**
     * startMillis and endMillis are only used as the earliest and latest days the date picker
     * allows; they do not bound the query itself.
     */
    private long endMillis = DateUtils.parseDate("2100-12-31", DateUtils.DATE_PATTERN);
    /**
     * Created in setUpView and handed to the adapter; it is refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<CommissionDetail> details;
    private CommissionDetailAdapter adapter;

    /**
     * 加载数据
     */
    private void loadData() {
        // The query range is whatever text the two date views show. setUpView must fill them
        // before the first call, and updateTime changes the text before calling this.
        presenter.loadTimeDetail(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showCommissionDetail(CommissionDetailList result) {

        mTvMoney.setText(result.getDate_money());
        // Clearing first and notifying in both branches keeps rows of a previous range from
        // staying on screen when the new range has none.
        details.clear();

        // A null list is handled like an empty one: the cleared list is shown along with the
        // empty-state text set in setUpView.
        if (result.getList() == null || result.getList().size() == 0) {
            adapter.notifyDataSetChanged();
            mLayoutState.showEmpty();
        } else {
            details.addAll(result.getList());
            adapter.notifyDataSetChanged();
            mLayoutState.showContent();
        }
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("分润明细");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity).color(getResources().getColor(R.color.line_color)).size((int) getResources().getDimension(R.dimen.line_size)).build().addTo(mList);

        // The default range runs from DateUtils.getStartDate() to today. Both ends are formatted
        // with DATE_PATTERN, so updateTime compares them with strings in the same form.
        mTvStartTime.setText(DateUtils.formatDate(DateUtils.getStartDate(), DateUtils.DATE_PATTERN));
        mTvEndTime.setText(DateUtils.formatDate(new Date(), DateUtils.DATE_PATTERN));

        details = new ArrayList<>();
        adapter = new CommissionDetailAdapter(details);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes details, the same list the adapter shows, so the date passed on
                // belongs to the tapped row.
                CommissionDateDetailActivity.start(activity, details.get(position).getDate());
            }
        });

        mList.setAdapter(adapter);

        mLayoutState.setEmptyText("当前日期区间无分润哦～");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();

            }
        });
        // The first request is made only after the adapter and the retry listener are in place, so
        // any result or error can be shown.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_detail;
    }


    @Override
    protected void initData() {
        // The activity is passed for all three constructor arguments.
        presenter = new CommissionDetailPresenter(this, this, this);
        presenter.setUpView();
    }

    @OnClick({R.id.layout_start_time, R.id.layout_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_start_time:
                // 1 selects the start date and 2 the end date; showDatePicker and updateTime treat
                // any value other than 1 as the end date.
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
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showError() {
        // Only the total is reset here; details keeps whatever rows it held before.
        mTvMoney.setText("0.00");
        mLayoutState.showError();
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker(final int type) {
        String title;
        long time;
        if (type == 1) {
            title = "选择开始日期";
            // The picker opens on the date the chosen TextView shows, so that text must parse with
            // DATE_PATTERN.
            time = DateUtils.parseDate(mTvStartTime.getText().toString(), DateUtils.DATE_PATTERN);
        } else {
            title = "选择结束日期";
            time = DateUtils.parseDate(mTvEndTime.getText().toString(), DateUtils.DATE_PATTERN);
        }
        TimePickerDialog pickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                        // The picked millis are formatted back to DATE_PATTERN text, so updateTime
                        // compares and stores the same string form that loadData sends.
                        updateTime(type, DateUtils.formatMillis(millSeconds, DateUtils.DATE_PATTERN));

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(startMillis)
                .setMaxMillseconds(endMillis)
                .setCurrentMillseconds(time)
                .setThemeColor(getResources().getColor(R.color.record_audit_failure))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_color_normal))
                .setWheelItemTextSize(20)
                .build();
        pickerDialog.show(getSupportFragmentManager(), "picker");
    }


    /**
     * 更新时间
     */
    private void updateTime(int type, String time) {
        if (type == 1) {
            // Dates are compared as strings, and compareTo is positive when the new start sorts
            // after the end. This matches date order only while both are fixed-width, year-first
            // text. Equal strings give 0, so start and end may be the same day.
            if (time.compareTo(mTvEndTime.getText().toString()) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvStartTime.setText(time);
                loadData();
            }
        } else {
            // This is the same check for a new end date. When the current start sorts after it,
            // the change is refused, and the old range stays on screen without a reload.
            if (mTvStartTime.getText().toString().compareTo(time) >= 1) {
                showToast("开始时间不可大于结束时间");
            } else {
                mTvEndTime.setText(time);
                loadData();

            }
        }
    }

}
