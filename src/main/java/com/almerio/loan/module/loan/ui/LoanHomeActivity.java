/*
 * Shows the loan home screen: a banner carousel above four tabbed loan lists. Setup registers for
 * bus events and requests the banners. When the banners arrive, the carousel is filled if any came
 * back, the four list pages are built and the index page is requested. Its applied and not-applied
 * counts are appended to the third and fourth tab titles. The list pages for those two tabs later
 * send fresh counts over the bus, and those counts rewrite the same titles.
 */
package com.almerio.loan.module.loan.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.loan.presenter.LoanHomePresenter;
import com.almerio.loan.module.loan.view.LoanIndexView;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.utils.GlideImageLoader;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LoanHomeActivity extends BaseActivity<LoanHomePresenter>
    implements LoanIndexView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.error_image)
    ImageView mErrorImage;
    @BindView(R.id.error_text)
    TextView mErrorText;
    @BindView(R.id.retry_button)
    TextView mRetryButton;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindArray(R.array.loan_tab)
    String[] mTabNames;

    /**
     * Created in setUpView and refilled in place by showBanners. The click listener reads it by
     * carousel position, so it must stay in step with the image list given to the carousel.
     */
    private List<com.almerio.loan.result.entity.Banner> banners;
    /**
     * Shown after the fourth tab title; set from the index page or by bus event 1911.
     */
    private int applyCount;
    /**
     * Shown after the third tab title; set from the index page or by bus event 2184.
     */
    private int noApplyCount;

    /**
     * Builds the image URL list in the same order as banners, so one carousel position indexes
     * both.
     */
    private void setupBanner() {
        List<String> images = new ArrayList<>();
        for (com.almerio.loan.result.entity.Banner banner : banners) {
            images.add(banner.getImg_url());
        }
        mBanner.setImages(images);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners with an empty row id are shown but do nothing when tapped.
                if (!TextUtils.isEmpty(banners.get(position).getRow_id())) {
                    LoanDetailActivity.start(activity,banners.get(position).getTitle(),banners.get(position).getRow_id());
                }
            }
        });
        mBanner.start();
    }

    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();

        // Type numbers 1 to 4 follow the tab order. The pages at index 2 and 3 (types 3 and 4) are
        // the ones that send their counts back through refreshSummary.
        LoanListFragment hot = LoanListFragment.newInstance(1);
        LoanListFragment news = LoanListFragment.newInstance(2);
        LoanListFragment noApply = LoanListFragment.newInstance(3);
        LoanListFragment apply = LoanListFragment.newInstance(4);
        fragments.add(hot);
        fragments.add(news);
        fragments.add(noApply);
        fragments.add(apply);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // Tab titles are matched to pages by index.
        mTabs.setViewPager(mPager, mTabNames);
    }

    // The third and fourth tabs show their item counts in the title
    private void updateTabTitles() {
        // Sized for four tabs, so mTabNames must not hold more than four entries. With
        // noApplyCount 5 and applyCount 2, the third and fourth titles become their base title
        // followed by (5) and (2).
        String[] updateNames = new String[4];
        for (int i = 0; i < mTabNames.length; i++) {
            if (i == 2) {
                updateNames[i] = mTabNames[i] + "(" + noApplyCount + ")";
            } else if (i == 3) {
                updateNames[i] = mTabNames[i] + "(" + applyCount + ")";
            } else {
                updateNames[i] = mTabNames[i];
            }
        }
        // Re-attaching the pager with the new titles, then notifying, redraws the tab strip with
        // the counts.
        mTabs.setViewPager(mPager, updateNames);
        mTabs.notifyDataSetChanged();
    }

    private void hideStatusViews() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIndexPage(LoanIndexPage result) {
        applyCount = result.getApply_count();
        noApplyCount = result.getNo_apply_count();

        updateTabTitles();
    }

    @Override
    public void showBanners(List<com.almerio.loan.result.entity.Banner> list) {
        // An empty list keeps whatever banners were set before, and on the first load leaves the
        // carousel unstarted.
        if (list.size() > 0) {
            banners.clear();
            banners.addAll(list);
            setupBanner();
        }

        // Runs on every banner response, including after a retry, so each call builds four fresh
        // list pages.
        setupPager();
        // The counts are requested only once the pager exists, since updateTabTitles re-attaches
        // the pager.
        presenter.loadIndexPage();

        hideStatusViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_home;
    }

    @Override
    protected void initData() {
        // The presenter must exist before setUpView runs, because setUpView ends by calling it.
        presenter = new LoanHomePresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        // Lets refreshApplyCount and refreshNoApplyCount receive the counts sent by the list
        // pages.
        RxBus.get().register(this);
        mTopbar.setTitle("我要周转");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // Created before loadBanners, so showBanners always has a list to refill.
        banners = new ArrayList<>();
        mBanner.setImageLoader(new GlideImageLoader());
        // 4000 ms between carousel pages.
        mBanner.setDelayTime(4000);

        presenter.loadBanners();
    }

    /**
     * Left empty because showBanners hides the loading and error views itself.
     */
    @Override
    public void finishLoading() {
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showError() {
        showErrorView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpView.
        RxBus.get().unRegister(this);
    }

    /**
     * Code 1911 is sent by the applied list page (type 4). The count arrives as a decimal string,
     * and a non-numeric one makes Integer.valueOf throw NumberFormatException.
     */
    @Subscribe(code = 1911)
    public void refreshApplyCount(String count) {
        applyCount = Integer.valueOf(count);
        updateTabTitles();
    }

    /**
     * Code 2184 is sent by the not-applied list page (type 3) and updates the third tab title.
     */
    @Subscribe(code = 2184)
    public void refreshNoApplyCount(String count) {
        noApplyCount = Integer.valueOf(count);
        updateTabTitles();
    }

    /**
     * Retry restarts the whole chain from the banners, which again rebuilds the pager and requests
     * the index page.
     */
    @OnClick(R.id.retry_button)
    public void onViewClicked() {
        presenter.loadBanners();
    }
}
