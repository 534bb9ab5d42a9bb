/*
 * Loads the loan home screen's banners and index page for an activity and hands them to
 * LoanIndexView. Each call sends only the shared ticket parameters, encrypted as JSON text,
 * through the API service; work runs on the IO scheduler, results arrive on the main thread, and
 * the subscription ends with the activity lifecycle. Banner loading shows loading, error and
 * finished states, while the index page request retries on failure and reports only success.
 */
package com.almerio.loan.module.loan.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.loan.view.LoanIndexView;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.result.list.BannerList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoanHomePresenter extends BaseActivityPresenter<LoanIndexView> {
    public LoanHomePresenter(Activity activity, LoanIndexView indexView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, indexView, lifecycle);
    }

    public void loadBanners() {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        ApiClient.getService().listLoanBanners(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BannerList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BannerList bannerList) {
                        // Only getList() from the response reaches the view.
                        view.showBanners(bannerList.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }

    public void loadIndexPage() {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        ApiClient.getService().getLoanIndexPage(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(50, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<LoanIndexPage>() {
                    // These callbacks are empty, so a final error is silent and the loading state
                    // is left to loadBanners.
                    @Override
                    public void onStart() {}

                    @Override
                    public void onError(int errorCode, String errorMsg) {}

                    @Override
                    public void onSuccess(LoanIndexPage loanIndexPage) {
                        view.showIndexPage(loanIndexPage);
                    }

                    @Override
                    public void onFailure(String message) {}

                    @Override
                    public void onComplete() {}
                });
    }
}
