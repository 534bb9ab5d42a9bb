/*
 * Shows one paged, pull-to-refresh list of loans. Its kind (1 to 4) comes from the fragment
 * arguments and selects the empty-state text and which count event it sends. Data loads lazily:
 * the first lazyLoad creates the backing list and asks for page 1, and later view rebuilds reuse
 * that list with a new adapter. Requests go through loadPage, which records whether the answer
 * replaces or extends the list; showList or showError then settle the paging state and choose
 * which of the list, empty, error or loading views is visible. Types 3 and 4 push their total
 * count to the home screen's tabs over the bus, and type 4 reloads on bus event 1638.
 */
package com.almerio.loan.module.loan.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingView;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseLazyFragment;
import com.almerio.loan.module.loan.adapter.LoanInfoAdapter;
import com.almerio.loan.module.loan.presenter.LoanListPresenter;
import com.almerio.loan.module.loan.view.LoanListView;
import com.almerio.loan.result.entity.Loan;
import com.almerio.loan.result.list.LoanList;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LoanListFragment extends BaseLazyFragment<LoanListPresenter>
    implements LoanListView, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_loading)
    LoadingView mLayoutLoading;

    /**
     * Null until the first lazyLoad, which is how setUpView and refreshApply tell whether data has
     * ever been requested. It outlives view rebuilds, so rows are kept.
     */
    private List<Loan> loans;
    private LoanInfoAdapter adapter;
    /**
     * Set from the arguments in setUpView. It stays 0 if no arguments were given, which matches
     * none of the empty texts or count events.
     */
    private int loanType;
    /**
     * Last page loaded with rows; advanced only when a next-page response brings rows.
     */
    private int pageNo = 1;
    /**
     * True while a page-1 request is outstanding, telling showList to replace the rows rather than
     * append.
     */
    private boolean refreshing = false;
    /**
     * Whether the last request succeeded; separates a truly empty list from one that never loaded.
     */
    private boolean loaded = false;

    /**
     * Kept as strings so they are shown as received and can be restored when the view is rebuilt.
     */
    private String allCount = "0";
    private String allMoney = "0";

    private void refreshSummary() {
        mTvNum.setText(allCount);
        mTvMoney.setText(allMoney);

        // Pass the count on to the home screen's tab titles
        if (loanType == 3) {
            // 2184 and 1911 are the codes LoanHomeActivity listens on for the third and fourth tab
            // counts.
            RxBus.get().send(2184,allCount);
        }

        if (loanType == 4) {
            RxBus.get().send(1911,allCount);
        }
    }

    private void showEmptyView() {
        mEmptyText.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showListView() {
        mList.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mLayoutError.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    public static LoanListFragment newInstance(int type) {
        LoanListFragment f = new LoanListFragment();
        Bundle args = new Bundle();
        // The boxed Integer stored here is what getInt reads back in setUpView.
        args.putSerializable("TYPE_KEY", type);
        f.setArguments(args);
        return f;
    }

    // from == 0 reloads the first page, anything else loads the next page
    private void loadPage(int from) {
        // Example: with pageNo 3, load-more asks for page 4 but leaves pageNo at 3 until showList
        // sees rows, so an empty or failed page is asked for again next time.
        int page;
        if (from == 0) {
            page = 1;
            refreshing = true;
        } else {
            page = pageNo + 1;
            refreshing = false;
        }
        presenter.loadLoanList(loanType, page);
    }

    private void openDetail(int position) {
        // position indexes loans directly, the same list the adapter shows.
        LoanDetailActivity.startFromFragment(this, loans.get(position).getTitle(), loans.get(position).getId());
    }

    @Override
    public void showList(LoanList result) {
        // Totals are taken from each response, whichever page it answered.
        allCount = result.getAll_count();
        allMoney = result.getAll_money();
        refreshSummary();

        // Set before the rows change, so a later view rebuild treats an empty result as loaded
        // rather than reloading.
        loaded = true;
        // Both indicators are stopped because the response may answer either a pull or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // A page-1 answer replaces the rows. Otherwise rows are appended, and the page counter
        // moves on only when rows came back.
        if (refreshing) {
            loans.clear();
            pageNo = 1;
        } else {
            if (result != null && result.getList().size() > 0) {
                pageNo = pageNo + 1;
            }
        }
        if (result != null && result.getList().size() > 0) {
            loans.addAll(result.getList());
            adapter.notifyDataSetChanged();
        }

        // Checks the whole list, so an empty load-more page keeps the existing rows on screen.
        if (loans.size() == 0) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(0);
    }

    @Override
    public void finishLoading() {
        refreshing = false;
    }

    @Override
    public void showError() {
        // Marking the list as not loaded makes a later rebuild with no rows request page 1 again
        // instead of showing the empty text.
        loaded = false;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // With rows already on screen, a failure only shows a toast and keeps them.
        if (loans.size() == 0) {
            showErrorView();
        } else {
            showToastRes(R.string.error_text);
        }
    }

    @Override
    public void showLoading() {
        // A first load uses the full loading view; with rows present, the refresh header is shown
        // instead.
        if (loans.size() == 0) {
            showLoadingView();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_list;
    }

    @Override
    protected void initViews() {
        presenter = new LoanListPresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    protected void lazyLoad() {
        // First time the page becomes visible: build the list and adapter, then load page 1.
        if (loans == null) {
            loans = new ArrayList<>();
            adapter = new LoanInfoAdapter(loans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    openDetail(position);
                }
            });
            mList.setAdapter(adapter);

            loadPage(0);
        } else {
            // On later calls the view may be new, so the adapter is rebuilt over the kept list and
            // the summary is sent again.
            refreshSummary();

            adapter = new LoanInfoAdapter(loans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    openDetail(position);
                }
            });
            mList.setAdapter(adapter);
            if (loans.size() == 0) {
                if (loaded) {
                    showEmptyView();
                } else {
                    // Empty after a failed or unfinished load, so the page tries again rather than
                    // showing the empty text.
                    loadPage(0);
                }
            } else {
                showListView();
            }
        }
    }

    @Override
    public void setUpView() {
        RxBus.get().register(this);
        // Without arguments, loanType keeps its default of 0.
        if (getArguments() != null) {
            loanType = getArguments().getInt("TYPE_KEY");
        }
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        if (loanType == 1) {
            mEmptyText.setText("暂无热门口子哦～");
        } else if (loanType == 2) {
            mEmptyText.setText("暂无新门口子哦～");
        } else if (loanType == 3) {
            mEmptyText.setText("所有口子都已经申请了哦～");
        } else if (loanType == 4) {
            mEmptyText.setText("暂无申请过口子～");
        }

        // A null loans means lazyLoad has not run yet and will do the loading; the loading view
        // shows until then.
        if (loans == null) {
            showLoadingView();
        } else {
            // Same restore as in lazyLoad, for a view recreated after data already exists.
            refreshSummary();

            adapter = new LoanInfoAdapter(loans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    openDetail(position);
                }
            });
            mList.setAdapter(adapter);
            if (loans.size() == 0) {
                if (loaded) {
                    showEmptyView();
                } else {
                    loadPage(0);
                }
            } else {
                showListView();
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Any nonzero value means the next page.
        loadPage(1);
    }

    @OnClick(R.id.retry_button)
    public void onViewClicked() {
        // Retry always restarts from page 1.
        loadPage(0);
    }

    /**
     * Only the applied list (type 4) reloads on this event, through the refresh layout as a pull
     * would (loading directly with rows on screen made showLoading's autoRefresh load page 1 again).
     */
    @Subscribe(code = 1638)
    public void refreshApply(Loan loan) {
        // loans is null until the first lazyLoad, which loads page 1 anyway, so skipping the
        // reload then loses nothing.
        if (loanType == 4 && loans != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in setUpView.
        RxBus.get().unRegister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more animation when the page leaves the foreground.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }
}
