/*
 * Lists the user's subordinates page by page and lets each one's depart be changed through a
 * single-choice dialog. loadPage sets the refreshing flag, and showSubordinates reads that flag
 * with pageIndex to decide whether a result replaces the list or is added to its end. Typing a
 * mobile number in the search box replaces the list with one set of filtered results, and clearing
 * the box reloads page 1. Tapping a row records selectedPosition, loads departs if the cache is
 * empty and shows the chooser; on success showResult updates that row in place.
 */
package com.almerio.loan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.dialog.OnChoiceListener;
import com.almerio.loan.dialog.SingleChoiceDialog;
import com.almerio.loan.module.mine.adapter.SubordinateDepartAdapter;
import com.almerio.loan.module.mine.presenter.SubordinatePresenter;
import com.almerio.loan.module.mine.view.SubordinateView;
import com.almerio.loan.result.entity.Depart;
import com.almerio.loan.result.entity.SubordinateInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：修改费率
 */
public class EditdePartActivity extends BaseActivity<SubordinatePresenter> implements SubordinateView, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    /**
     * Depart cache, filled by showDeparts and reused for later choosers.
     */
    private List<Depart> departs;

    /**
     * Backing list shared with subordinateAdapter; selectedPosition indexes into it.
     */
    private List<SubordinateInfo> subordinates;
    private SubordinateDepartAdapter subordinateAdapter;
    /**
     * Row tapped last, read by the chooser and by showResult, so it must still point at the same
     * subordinate when the bind result arrives.
     */
    private int selectedPosition;

    /**
     * Last page merged into the list; the next load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * True while a first-page refresh is running; set by loadPage, cleared by finishLoading and
     * read by showSubordinates and onRefresh.
     */
    private boolean refreshing = false;

    // type 为 0 时刷新第一页，否则加载下一页
    private void loadPage(int type) {
        int page = 1;
        if (type == 0) {
            refreshing = true;
            page = 1;
        } else {
            // With pageIndex 3 this asks for page 4; pageIndex itself moves on only when that page
            // returns data.
            page = pageIndex + 1;
            refreshing = false;
        }
        presenter.loadSubordinates(page);
    }

    private void chooseDepart(){
        // An empty cache starts a load, and showDeparts then opens the chooser.
        if (departs.size() == 0){
            presenter.loadDeparts();
        } else{
            showDepartChooser();
        }
    }

    private void showDepartChooser(){
        List<String> data = new ArrayList<>();
        int selectIndex = -1;
        for(int i = 0; i < departs.size(); i++){
            data.add(departs.get(i).getDepart_name());
            // Preselects the depart whose id matches the subordinate's current depart id; with no
            // match selectIndex stays -1.
            if (subordinates.get(selectedPosition).getDepart_id().equals(departs.get(i).getId())){
                selectIndex = i;
            }
        }
        SingleChoiceDialog.getInstance(activity)
                .setTitle("修改" + subordinates.get(selectedPosition).getUser_name() + "等级")
                .setData(data, selectIndex, new OnChoiceListener() {
                    @Override
                    public void onChoose(int position) {
                        // The depart name is sent along with the ids so showResult can update the
                        // row without another load.
                        presenter.bindUserDepart(
                                subordinates.get(selectedPosition).getId(),
                                departs.get(position).getId(),
                                departs.get(position).getDepart_name()
                        );
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_depart;
    }

    @Override
    protected void initData() {
        presenter = new SubordinatePresenter(this, this, this);
        presenter.setUpView();
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        mEtSearch.setText("");
    }

    @Override
    public void showLoading() {
        // A load with an empty list uses the full-screen loading view; later loads show the
        // pull-refresh header instead.
        if(subordinates.size() == 0){
            mLayoutState.showLoading();
        } else{
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showSubordinates(List<SubordinateInfo> data) {
        // Both indicators are stopped whichever kind of load this result answers.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        // A refresh replaces the list and resets pageIndex to 1; a load-more adds to its end.
        if (refreshing) {
            subordinates.clear();
            pageIndex = 1;
            if (data == null || data.size() == 0) {
                mLayoutState.showEmpty();
            } else {
                subordinates.addAll(data);
                subordinateAdapter.notifyDataSetChanged();
                mLayoutState.showContent();
            }
        } else {
            // An empty load-more page leaves pageIndex and the list unchanged, so the next
            // load-more asks for the same page again.
            if (data != null && data.size() > 0) {
                pageIndex++;
            }

            if (data != null && data.size() > 0) {
                subordinates.addAll(data);
                subordinateAdapter.notifyDataSetChanged();
                mLayoutState.showContent();
            }
        }
    }

    /**
     * Mobile search results replace the whole list. pageIndex returns to 1, so the load-more after
     * the search is cleared asks for page 2.
     */
    @Override
    public void showSearchResults(List<SubordinateInfo> data) {
        subordinates.clear();
        pageIndex = 1;
        if (data == null || data.size() == 0) {
            mLayoutState.showEmpty();
        } else {
            subordinates.addAll(data);
            subordinateAdapter.notifyDataSetChanged();
            mLayoutState.showContent();
        }
    }

    @Override
    public void showResult(String departId, String departName) {
        showToast("修改成功");
        //刷新页面
        subordinates.get(selectedPosition).setDepart_id(departId);
        subordinates.get(selectedPosition).setDepart_name(departName);
        subordinateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeparts(List<Depart> data) {
        // Added to the cache; chooseDepart asks for departs only while the cache is empty.
        departs.addAll(data);
        showDepartChooser();
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("修改费率");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // Clearing the box refreshes page 1; any other text searches by mobile number
                // after every change.
                if (TextUtils.isEmpty(mobile)){
                    loadPage(0);
                } else{
                    presenter.loadSubordinatesByMobile(mobile);
                }
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);
        mLayoutState.setEmptyText("您暂无下级关系人员哦～");
        // The lists are created here, so no callback that touches them may run before setUpView.
        departs = new ArrayList<>();
        subordinates = new ArrayList<>();
        subordinateAdapter = new SubordinateDepartAdapter(subordinates);
        subordinateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                chooseDepart();
            }
        });
        mList.setAdapter(subordinateAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(0);
            }
        });

        // First load of page 1 once the list, adapter and listeners are ready.
        loadPage(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh is ignored while a first-page refresh is still running.
        if (!refreshing) loadPage(0);
    }

    /**
     * A mobile search has one page only, so load-more pages the unfiltered list alone.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            loadPage(1);
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        mLayoutState.showError();
    }

    @Override
    public void finishLoading() {
        // Clears the refresh flag when a request completes; onRefresh can start another refresh
        // only after this.
        refreshing = false;
    }
}
