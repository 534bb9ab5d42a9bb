/*
 * Home screen with a promotional banner carousel and eight entry tiles. setUpView shows two
 * bundled default images and then asks the presenter for server banners; a non-empty reply
 * replaces them and makes the slides open their ad links. After the login check, each tile click
 * maps to a type number from 1 to 8 and goes through navigateWithCardCount. That method uses the
 * card count cached in App, or has the presenter fetch it and resumes in showCardCount.
 * navigateByType runs only when App.checkAuth accepts the type.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.ActivityStack;
import com.almerio.baselib.util.ToastUtils;
import com.almerio.baselib.widget.TopBar;
import com.almerio.baselib.widget.toast.CustomToast;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrActivity;
import com.almerio.loan.module.receivables.main.presenter.HomeCardPresenter;
import com.almerio.loan.module.receivables.main.view.HomeView;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.utils.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayFragment extends BaseFragment<HomeCardPresenter> implements HomeView {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;

    /**
     * Backing list for the carousel. It is created in setUpView and refilled in place by
     * showBanners(List), so slide positions index into it.
     */
    private List<Banner> banners;

    @OnClick({R.id.layout_to_pay, R.id.layout_to_loan, R.id.layout_my_rate, R.id.layout_to_update,
            R.id.layout_up_amount, R.id.layout_share, R.id.layout_my_bus, R.id.layout_my_commission})
    public void onViewClicked(View view) {
        // If checkLogin returns false, the click does nothing further in this method.
        if (!App.getInstance().checkLogin()) {
            return;
        }

        // Tile ids map to types 1 to 8 in the same order that navigateByType tests them. For
        // example, layout_my_rate gives 3, which starts MyRateActivity.
        switch (view.getId()) {
            case R.id.layout_to_pay:
                navigateWithCardCount(1);
                break;
            case R.id.layout_to_loan:
                navigateWithCardCount(2);
                break;
            case R.id.layout_my_rate:
                navigateWithCardCount(3);
                break;
            case R.id.layout_to_update:
                navigateWithCardCount(4);
                break;
            case R.id.layout_up_amount:
                navigateWithCardCount(5);
                break;
            case R.id.layout_share:
                navigateWithCardCount(6);
                break;
            case R.id.layout_my_bus:
                navigateWithCardCount(7);
                break;
            case R.id.layout_my_commission:
                navigateWithCardCount(8);
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it works with any Activity. Types 1 to 4 and 6 to 9 start an activity, type 5
     * only shows a toast on ActivityStack's top activity, and any other value does nothing.
     */
    public static void navigateByType(Activity activity, int type) {
        if (type == 1) {
            activity.startActivity(new Intent(activity, PayMoneyActivity.class));
        } else if (type == 2) {
            activity.startActivity(new Intent(activity, LoanHomeActivity.class));
        } else if (type == 3) {
            activity.startActivity(new Intent(activity, MyRateActivity.class));
        } else if (type == 4) {
            activity.startActivity(new Intent(activity, ToUpdateActivity.class));
        } else if (type == 5) {
            CustomToast.makeText(ActivityStack.getInstance().getTopActivity(), "功能开发中,即将开放...", Toast.LENGTH_SHORT, false).show();
        } else if (type == 6) {
            activity.startActivity(new Intent(activity, ShareActivity.class));
        } else if (type == 7) {
            activity.startActivity(new Intent(activity, MyBusActivity.class));
        } else if (type == 8) {
            activity.startActivity(new Intent(activity, CommissionActivity.class));
        } else if (type == 9) {
            activity.startActivity(new Intent(activity, BankCardMgrActivity.class));
        }
    }

    /**
     * Builds the image list in the same order as banners, so a click position maps to the same
     * entry. With three banners, a tap on slide 2 reads banners.get(2). A slide with an empty ad
     * URL ignores clicks.
     */
    private void showBanners() {
        List<String> images = new ArrayList<>();
        for (Banner banner : banners) {
            images.add(banner.getImg_url());
        }
        mBanner.setImages(images);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!TextUtils.isEmpty(banners.get(position).getAd_url())) {
                    ToastUtils.openUrl(activity, banners.get(position).getAd_url());
                }
            }
        });
        mBanner.start();
    }

    /**
     * Uses drawable resource ids instead of URLs. No click listener is set here, so these slides
     * do nothing on tap until showBanners replaces them.
     */
    private void showDefaultBanners() {
        Integer[] images = new Integer[]{R.mipmap.img_banner1, R.mipmap.img_banner2};
        mBanner.setImages(Arrays.asList(images));
        mBanner.start();
    }

    /**
     * The type is handed to the presenter so that showCardCount can finish the same navigation
     * once the count arrives.
     */
    private void navigateWithCardCount(final int type) {
        CardCount cardCount = App.getInstance().getCardCount();
        if (cardCount == null) {
            presenter.loadCardCount(type);
        } else {
            navigateIfAllowed(type);
        }
    }

    private void navigateIfAllowed(int type) {
        if (App.getInstance().checkAuth(type)) {
            navigateByType(activity, type);
        }
    }

    /**
     * Caches the count in App first, so later clicks skip the fetch in navigateWithCardCount.
     */
    @Override
    public void showCardCount(int type, CardCount cardCount) {
        App.getInstance().setCardCount(cardCount);
        navigateIfAllowed(type);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // An empty result keeps the default banners on screen. The banners list must already
        // exist, since setUpView creates it.
        if (banners.size() > 0) {
            this.banners.clear();
            this.banners.addAll(banners);
            showBanners();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_card;
    }

    @Override
    protected void initViews() {
        presenter = new HomeCardPresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle(getResources().getString(R.string.app_name));
        banners = new ArrayList<>();
        mBanner.setImageLoader(new GlideImageLoader());
        // The carousel switches slides every 4000 ms.
        mBanner.setDelayTime(4000);
        // The defaults go up before loadBanners, so the carousel is not blank while the request is
        // out.
        showDefaultBanners();
        presenter.loadBanners();
    }
}
