/*
 * Loads a coupon's merchant data by bonus id and, once it arrives, shows two tabs: the coupon list
 * and the merchant introduction. start passes the tapped list position and the bonus id as extras;
 * setUpView reads them, wires back and retry, and asks the presenter to load. The presenter
 * reports back through showLoading, showError and showCompanyInfo, which switch the LoadingLayout
 * between its states. initData must assign the presenter before setUpView runs, because setUpView
 * calls it.
 */
package com.almerio.loan.module.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.coupon.presenter.CouponCompanyPresenter;
import com.almerio.loan.module.coupon.view.CouponCompanyView;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity<CouponCompanyPresenter>
        implements CouponCompanyView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    private CouponCompanyInfo companyInfo;

    /**
     * Tab titles are matched by index to the fragment list built in showCompanyInfo: index 0 is
     * the coupon list and index 1 the merchant intro.
     */
    private String[] tabTitles = {"优惠券列表", "商家介绍"};

    private int position;
    private String bonusId;

    /**
     * position is the row index in the caller's list; CouponListFragment uses its parity to pick
     * the red or blue coupon style.
     */
    public static void start(Activity activity, int position, String id) {
        Intent couponIntent = new Intent(activity, CouponDetailActivity.class);
        couponIntent.putExtra("POSITION_KEY", position);
        couponIntent.putExtra("ID_KEY", id);
        activity.startActivity(couponIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void setUpView() {
        position = getIntent().getIntExtra("POSITION_KEY", 0);
        bonusId = getIntent().getStringExtra("ID_KEY");
        mTopbar.setTitle("优惠券详情");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry repeats the same load with the bonusId read from the intent, so no extras need to
        // be re-read.
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCompanyInfo(bonusId);
            }
        });
        presenter.loadCompanyInfo(bonusId);
    }

    @Override
    protected void initData() {
        // The activity is passed as context, lifecycle host and CouponCompanyView.
        presenter = new CouponCompanyPresenter(this ,this,this);
        presenter.setUpView();
    }

    @Override
    public void showCompanyInfo(CouponCompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Both fragments receive the same companyInfo through their arguments; the list fragment
        // also gets the position so its colours match the row that was tapped.
        CouponListFragment listFragment = CouponListFragment.newInstance(this.position, this.companyInfo);
        BusinessIntroFragment introFragment = BusinessIntroFragment.newInstance(this.companyInfo);
        fragments.add(listFragment);
        fragments.add(introFragment);
        mPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(),fragments));
        mTabs.setViewPager(mPager, tabTitles);
        // The content state is shown only after the pager and tabs are ready, so the user never
        // sees empty tabs.
        mLayoutState.showContent();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showLoading() {
        mLayoutState.showLoading();
    }

    @Override
    public void showError() {
        mLayoutState.showError();
    }
}
