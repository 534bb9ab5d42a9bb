/*
 * Coupon home list with a banner header, pull-to-refresh, load-more paging and entry points for
 * search and QR scanning. setUpView wires the refresh and retry listeners, builds the adapter over
 * couponList and starts the first load. loadCoupons sets the refreshing flag and asks the
 * presenter for a page; the presenter answers through showCoupons or showError, which use that
 * flag, the current page and the size of couponList to decide whether to replace or append rows
 * and which LoadingLayout state to show. Tapping a row opens CouponDetailActivity with the row
 * index and bonus id.
 */
package com.almerio.loan.module.coupon.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.module.coupon.adapter.HomeCouponAdapter;
import com.almerio.loan.module.coupon.presenter.CouponListPresenter;
import com.almerio.loan.module.coupon.view.CouponListView;
import com.almerio.loan.result.entity.CouponInfo;
import com.almerio.loan.utils.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.widget.divider.DividerDecoration;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponFragment extends BaseFragment<CouponListPresenter>
        implements CouponListView, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    private HomeCouponAdapter adapter;
    private List<CouponInfo> couponList;

    /**
     * Number of the last page merged into couponList; a refresh resets it to 1 and load-more
     * requests page + 1.
     */
    private int page = 1;
    /**
     * Tells showCoupons whether the incoming result replaces the list (true) or is appended
     * (false).
     */
    private boolean refreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initViews() {
        presenter = new CouponListPresenter(getActivity(), this,this);
        presenter.setUpView();
    }

    /**
     * With no rows the whole area shows a loading state; with rows already on screen the
     * pull-to-refresh spinner is shown instead, so the list stays visible.
     */
    @Override
    public void showLoading() {
        if (couponList.size() == 0) {
            mLayoutState.showLoading();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUpView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mLayoutState.setEmptyText("暂无可领优惠券");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons(0);
            }
        });
        DividerDecoration.with(activity).color(
                getResources().getColor(R.color.windowBackground)).size((int) getResources().getDimension(R.dimen.space2)).build()
                .addTo(mList);
        // The adapter holds this same list, so the later clear and addAll calls followed by
        // notifyDataSetChanged update the rows in place.
        couponList = new ArrayList<>();
        adapter = new HomeCouponAdapter(couponList);
        adapter.addHeaderView(createBannerHeader());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponDetailActivity.start(activity, position, couponList.get(position).getBonus_id());
            }
        });
        mList.setAdapter(adapter);
        loadCoupons(0);
    }

    private View createBannerHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_home_banner, null);
        Banner banner = headerView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        // Banner pages advance every 4000 ms.
        banner.setDelayTime(4000);
        banner.setImages(Arrays.asList(R.mipmap.img_banner1, R.mipmap.img_banner2));
        banner.start();
        return headerView;
    }

    /**
     * Clears the refreshing flag, so any showCoupons that arrives afterwards appends rather than
     * replaces.
     */
    @Override
    public void finishLoading() {
        refreshing = false;
    }

    // 0 reloads from the first page; anything else requests the page after the last loaded one.
    // The current page only advances once a non-empty result arrives.
    private void loadCoupons(int loadType) {
        // Both the retry button and pull-to-refresh pass 0; only onLoadmore passes 1.
        int requestPage;
        if (loadType == 0) {
            refreshing = true;
            requestPage = 1;
        } else {
            refreshing = false;
            requestPage = page + 1;
        }
        presenter.loadCouponPage(requestPage);
    }

    @Override
    public void showCoupons(List<CouponInfo> coupons) {
        // Both spinners are stopped whichever kind of load this was, so neither gesture stays
        // stuck.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Example: with page at 2, a refresh returning 10 items clears the list and sets page to
        // 1; a following load-more asks for page 2, and if it returns 10 items page becomes 2, but
        // if it returns none page stays 1 and the next load-more asks for page 2 again.
        if (refreshing) {
            couponList.clear();
            page = 1;
        } else {
            if (coupons != null && coupons.size() > 0) {
                page += 1;
            }
        }
        if (coupons != null && coupons.size() > 0) {
            couponList.addAll(coupons);
            adapter.notifyDataSetChanged();
        }
        // An empty result on a refresh leaves couponList empty and shows the empty state with the
        // text set in setUpView.
        if (couponList.size() == 0) {
            mLayoutState.showEmpty();
        } else {
            mLayoutState.showContent();
        }
    }

    /**
     * Rows already loaded are kept and only a toast is shown; the full error page with its retry
     * button appears only while the list is empty.
     */
    @Override
    public void showError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        if (couponList.size() == 0) {
            mLayoutState.showError();
        } else {
            showToastRes(R.string.error_text);
        }
    }

    @OnClick({R.id.layout_search, R.id.layout_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                startActivity(new Intent(activity, CouponSearchActivity.class));
                break;
            case R.id.layout_scan:
                // Scanning requires login; when checkLogin fails nothing further happens here.
                if (App.getInstance().checkLogin()) {
                    // RxPermissions emits a single value for the combined request, true only when
                    // both camera and storage are granted, and that value is what accept receives.
                    new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer() {
                                public void handlePermissionResult(Boolean granted) throws Exception {
                                    if (granted) {
                                        startActivity(new Intent(activity, CouponCaptureActivity.class));
                                    } else {
                                        showToast("请允许使用该权限~");
                                    }
                                }

                                @Override
                                public void accept(Object granted) throws Exception {
                                    handlePermissionResult((Boolean) granted);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh and load-more both go through loadCoupons, so the refreshing flag and page
     * number are kept in one place.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCoupons(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadCoupons(1);
    }
}
