/*
 * Shows the user's department summary: three totals and a list of departments. initData creates
 * the presenter and calls its setUpView. setUpView here wires the back button, the list, item
 * clicks and retry, then calls presenter.loadDepart. The presenter answers through showLoading,
 * showBusDeparts or showError. showBusDeparts writes the totals and appends the departments to the
 * list the adapter was built on.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.adapter.BusDepartAdapter;
import com.almerio.loan.module.receivables.main.presenter.DepartPresenter;
import com.almerio.loan.module.receivables.main.view.BusDepartView;
import com.almerio.loan.result.entity.BusDepart;
import com.almerio.loan.result.entity.Depart;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的部门
 */
public class MyBusActivity extends BaseActivity<DepartPresenter> implements BusDepartView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_all_subuser)
    TextView mTvAllSubuser;
    @BindView(R.id.tv_mysubordinate_count)
    TextView mTvMysubordinateCount;
    @BindView(R.id.tv_othersubordinate_count)
    TextView mTvOthersubordinateCount;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    /**
     * departs is built in setUpView and handed to the adapter, so new rows must be added to this
     * same list and followed by notifyDataSetChanged.
     */
    private List<Depart> departs;
    private BusDepartAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybus;
    }

    @Override
    protected void initData() {
        presenter = new DepartPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showBusDeparts(BusDepart result) {
        // The three totals are passed to setText as returned. The rows are appended to departs
        // rather than replacing them with a new list.
        mTvAllSubuser.setText(result.getAll_subuser());
        mTvMysubordinateCount.setText(result.getMysubordinate_count());
        mTvOthersubordinateCount.setText(result.getOthersubordinate_count());

        departs.addAll(result.getList());
        adapter.notifyDataSetChanged();

        mLayoutState.showContent();
    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }

    @Override
    public void setUpView() {

        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity).color(getResources().getColor(R.color.line_color)).size((int) getResources().getDimension(R.dimen.line_size)).build().addTo(mList);

        departs = new ArrayList<>();
        adapter = new BusDepartAdapter(departs);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A department whose getMycount() is 0 opens nothing and only shows a toast.
                // Otherwise its name becomes the title and its id the department id passed to
                // DepartDetailActivity.
                if (departs.get(position).getMycount() == 0) {
                    showToast("该级别没有'直接关系'的用户");
                } else {
                    DepartDetailActivity.start(activity, departs.get(position).getDepart_name(), departs.get(position).getId());
                }


            }
        });

        mList.setAdapter(adapter);

        // Retry repeats the same request as the first load below.
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDepart();
            }
        });
        presenter.loadDepart();//调接口获取数据
    }
}
