/*
 * Shows one page of a department's members for a single type, with pull-to-refresh and load-more
 * paging. newInstance stores the department id and type as arguments; setUpView reads them and
 * wires the list, and lazyLoad makes the first request. loadData sends a page number to the
 * presenter and records whether this is a refresh. showSubordinates uses that flag to either
 * replace or append rows. items, page, hasLoaded and isRefreshing are shared by these callbacks
 * and outlive a recreated view, so setUpView and lazyLoad both put a new adapter on the kept list.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseLazyFragment;
import com.almerio.loan.module.receivables.main.adapter.SubordinateAdapter;
import com.almerio.loan.module.receivables.main.presenter.SubordinatePresenter;
import com.almerio.loan.module.receivables.main.view.SubordinateView;
import com.almerio.loan.result.entity.SubordinateInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门明细
 */
public class DepartDetailFragment extends BaseLazyFragment<SubordinatePresenter> implements SubordinateView,
        OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private List<SubordinateInfo> items;
    private SubordinateAdapter adapter;

    /**
     * page is the last page that returned rows; a load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * loadData sets this and showSubordinates reads it to choose between replacing and appending
     * rows; finishLoading clears it.
     */
    private boolean isRefreshing = false;


    private String departId;
    //保存当前类型
    private int type;

    /**
     * hasLoaded is true once a result has arrived, even an empty one. showNetworkError resets it,
     * so an empty list after a failure leads to a reload rather than the empty message.
     */
    private boolean hasLoaded = false;

    /**
     * Arguments go in a Bundle so they survive fragment recreation; setUpView reads the same
     * keys.
     */
    public static DepartDetailFragment newInstance(String departId, int type) {

        DepartDetailFragment fragment = new DepartDetailFragment();

        Bundle args = new Bundle();
        args.putString("ID_KEY", departId);
        args.putInt("TYPE_KEY", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_depart_detail;
    }

    @Override
    protected void lazyLoad() {
        // items is null only before the first load, so a fresh list and adapter are made and page
        // 1 is requested. Later, the kept rows go on a new adapter because the RecyclerView may be
        // new.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new SubordinateAdapter(items);
            mList.setAdapter(adapter);
            loadData(0);
        } else {
            adapter = new SubordinateAdapter(items);
            mList.setAdapter(adapter);
            if (items.size() == 0) {
                if (hasLoaded) {
                    mLayoutState.showEmpty();
                } else {
                    loadData(0);
                }
            } else {
                mLayoutState.showContent();
            }
        }
    }

    @Override
    protected void initViews() {
        presenter = new SubordinatePresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(0);
    }

    /**
     * 加载数据
     */
    private void loadData(int reload) {
        int p;
        // For example, after two successful pages page is 2: a refresh asks for page 1 and a
        // load-more asks for page 3.
        if (reload == 0) {
            p = 1;
            isRefreshing = true;
        } else {
            p = page + 1;
            isRefreshing = false;
        }

        presenter.loadSubordinates(departId, type, p);
    }

    @Override
    public void showSubordinates(List<SubordinateInfo> list) {
        hasLoaded = true;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // A refresh drops the old rows and restarts the count at 1. A load-more advances page only
        // when rows come back, so an empty page 3 leaves page at 2 and the next load-more asks for
        // 3 again.
        if (isRefreshing) {
            items.clear();
            page = 1;
        } else {
            if (list != null && list.size() > 0) {
                page++;
            }
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }


        // The state view follows the whole list, not this one response, so an empty load-more
        // keeps the existing rows visible.
        if (items.size() == 0) {
            mLayoutState.showEmpty();
        } else {
            mLayoutState.showContent();
        }
    }

    @Override
    public void showLoading() {
        // An empty list shows the full-screen loader; when rows are already shown, the
        // pull-to-refresh header is used instead.
        if (items.size() == 0) {
            mLayoutState.showLoading();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void showNetworkError() {
        hasLoaded = false;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // With nothing shown, the error screen and its retry button appear; when rows are present
        // they stay, and a toast reports the failure.
        if (items.size() == 0) {
            mLayoutState.showError();
        } else {
            showToastRes(R.string.error_text);
        }
    }

    @Override
    public void finishLoading() {
        isRefreshing = false;
    }

    @Override
    public void setUpView() {

        // departId and type are set only here, so loadData must not run before this method.
        if (getArguments() != null) {
            departId = getArguments().getString("ID_KEY");
            type = getArguments().getInt("TYPE_KEY");
        }

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mLayoutState.setEmptyText("暂无该类型的关系人员");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
            }
        });
        // With no list yet, only the loader is shown and lazyLoad makes the request; otherwise the
        // same restore as in lazyLoad happens.
        if (items == null) {
            mLayoutState.showLoading();
        } else {
            adapter = new SubordinateAdapter(items);
            mList.setAdapter(adapter);
            if (items.size() == 0) {
                if (hasLoaded) {
                    mLayoutState.showEmpty();
                } else {
                    loadData(0);
                }
            } else {
                mLayoutState.showContent();
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData(1);
    }
}
