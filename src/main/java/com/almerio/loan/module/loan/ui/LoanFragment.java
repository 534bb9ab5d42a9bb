/*
 * Runs the loan home tab: an image banner, four LoanListFragment pages under sliding tabs, and a
 * loading and error overlay. initViews builds a LoanFragmentPresenter and calls its setUpView; the
 * fragment's setUpView registers with RxBus, prepares the banner and asks for banners. showBanners
 * fills the shared banners list, builds the pager and only then requests the index page, and
 * showIndexPage writes its counts into the third and fourth tab titles. RxBus messages can also
 * replace those two counts, and every change goes through updateTabTitles.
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
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.module.loan.presenter.LoanFragmentPresenter;
import com.almerio.loan.module.loan.view.LoanFragmentView;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.utils.GlideImageLoader;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends BaseFragment<LoanFragmentPresenter> implements LoanFragmentView {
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
  @BindView(R.id.appbar)
  AppBarLayout mAppbar;
  @BindView(R.id.banner)
  com.youth.banner.Banner mBanner;
  @BindView(R.id.collapsing_toolbar)
  CollapsingToolbarLayout mCollapsingToolbar;
  @BindView(R.id.tabs)
  SlidingTabLayout mTabs;
  @BindView(R.id.pager)
  ViewPager mPager;
  @BindArray(R.array.loan_tab)
  String[] mTabNames;

  /**
   * Created in setUpView and refilled by showBanners; the banner click handler indexes into it by
   * position, so its order must match the image list.
   */
  private List<Banner> banners;
  /**
   * Shown in the fourth tab title; set by showIndexPage and refreshApplyCount.
   */
  private int applyCount;
  /**
   * Shown in the third tab title; set by showIndexPage and refreshNoApplyCount.
   */
  private int noApplyCount;

  private void setupBanner() {
    List<String> picUrls = new ArrayList<String>();
    // URLs are added in list order, so banner position i is banners.get(i) in the click handler.
    for (Banner banner : banners) {
      picUrls.add(banner.getImg_url());
    }
    mBanner.setImages(picUrls);
    mBanner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // Banners without a row_id do nothing on click; the others open the detail screen with the
        // banner title as the bar title.
        if (!TextUtils.isEmpty(banners.get(position).getRow_id())) {
          LoanDetailActivity.start(activity, banners.get(position).getTitle(),
              banners.get(position).getRow_id());
        }
      }
    });
    mBanner.start();
  }

  private void setupPager() {
    List<Fragment> fragments = new ArrayList<>();
    // Arguments 1 to 4 line up with the tab names in array order, and indexes 2 and 3 are the tabs
    // updateTabTitles decorates with counts. Each showBanners call builds a fresh adapter and
    // pages.
    LoanListFragment oneFragment = LoanListFragment.newInstance(1);
    LoanListFragment twoFragment = LoanListFragment.newInstance(2);
    LoanListFragment threeFragment = LoanListFragment.newInstance(3);
    LoanListFragment fourFragment = LoanListFragment.newInstance(4);
    fragments.add(oneFragment);
    fragments.add(twoFragment);
    fragments.add(threeFragment);
    fragments.add(fourFragment);
    HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
    mPager.setAdapter(adapter);
    mTabs.setViewPager(mPager, mTabNames);
  }

  private void updateTabTitles() {
    // The array has four slots while the loop runs over mTabNames.length, so loan_tab must hold no
    // more than four names. Example: with noApplyCount 3 and applyCount 5, names A, B, C, D become
    // A, B, C(3), D(5).
    String[] titles = new String[4];
    for (int i = 0; i < mTabNames.length; i++) {
      if (i == 2) {
        titles[i] = mTabNames[i] + "(" + noApplyCount + ")";
      } else if (i == 3) {
        titles[i] = mTabNames[i] + "(" + applyCount + ")";
      } else {
        titles[i] = mTabNames[i];
      }
    }
    // Titles are re-applied by passing the same pager again, and then the tab strip is redrawn.
    mTabs.setViewPager(mPager, titles);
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
  public void showIndexPage(LoanIndexPage page) {
    // Later RxBus messages also overwrite these counts, so whichever value arrives last is shown.
    applyCount = page.getApply_count();
    noApplyCount = page.getNo_apply_count();
    updateTabTitles();
  }

  @Override
  public void showBanners(List<Banner> list) {
    // An empty list leaves banners and the banner view as they were, but the pager is still built,
    // the index page still requested and the overlay hidden.
    if (list.size() > 0) {
      banners.clear();
      banners.addAll(list);
      setupBanner();
    }
    setupPager();
    // The index request comes only after setupPager, so the retitling it leads to works on a pager
    // whose adapter is already set.
    presenter.loadIndexPage();
    hideStatusViews();
  }

  @Override
  public void showError() {
    // 错误页面
    showErrorView();
  }

  @Override
  public void finishLoading() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_loan;
  }

  @Override
  protected void initViews() {
    presenter = new LoanFragmentPresenter(getActivity(), this, this);
    presenter.setUpView();
  }

  @Override
  public void showLoading() {
    // 加载中状态展示页面
    showLoadingView();
  }

  /**
   * banners is created here, before loadBanners, because showBanners clears and fills this list.
   * RxBus registration here is paired with unRegister in onDestroyView.
   */
  @Override
  public void setUpView() {
    RxBus.get().register(this);
    mTopbar.setTitle(R.string.app_name);
    banners = new ArrayList<>();
    mBanner.setImageLoader(new GlideImageLoader());
    // The banner advances every 4000 ms.
    mBanner.setDelayTime(4000);
    // 加载数据
    presenter.loadBanners();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.get().unRegister(this);
  }

  @OnClick(R.id.retry_button)
  public void onViewClicked() {
    // Retry repeats the same loadBanners call that setUpView makes.
    presenter.loadBanners();
  }

  /**
   * The new apply count arrives as text on code 1911; Integer.valueOf throws NumberFormatException
   * if the text is not a whole number.
   */
  @Subscribe(code = 1911)
  public void refreshApplyCount(String count) {
    applyCount = Integer.valueOf(count);
    updateTabTitles();
  }

  /**
   * Works like refreshApplyCount, but for the third tab's count, on code 2184.
   */
  @Subscribe(code = 2184)
  public void refreshNoApplyCount(String count) {
    noApplyCount = Integer.valueOf(count);
    updateTabTitles();
  }
}
