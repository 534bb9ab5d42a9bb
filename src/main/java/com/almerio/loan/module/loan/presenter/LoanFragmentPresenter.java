package com.almerio.loan.module.loan.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.callback.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.loan.view.LoanFragmentView;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.result.list.BannerList;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoanFragmentPresenter extends BaseFragmentPresenter<LoanFragmentView> {
    public LoanFragmentPresenter(Activity activity, LoanFragmentView loanFragmentView, com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(activity, loanFragmentView, lifecycle);
    }

    public void loadBanners() {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        ApiClient.getService().getBanners(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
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
                        view.showBanners(bannerList.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        view.showEmpty();
                    }
                });
    }

    public void loadIndexPage() {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        ApiClient.getService().getIndexPage(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(50, 2000))
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
                .subscribe(new ApiCallback<LoanIndexPage>() {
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
