/*
 * Loads the commission home summary for CommissionHomeView. loadHome sends the TicketParams base
 * object through DesEncryptor.encrypt to getCommissionIndex and runs the call on the io scheduler.
 * On the main thread it delivers showLoading, then showCommissionHome or showError, and
 * finishLoading. The subscription is bound to the activity lifecycle.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.CommissionHomeView;
import com.almerio.loan.result.entity.CommissionHome;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CommissionHomePresenter extends BaseActivityPresenter<CommissionHomeView> {
    public CommissionHomePresenter(Activity activity, CommissionHomeView commissionHomeView,
                                   LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, commissionHomeView, lifecycle);
    }

    public void loadHome() {
        // No keys are added, so the request body is exactly what buildTicketParams returns, after
        // encryption.
        JSONObject params = TicketParams.buildTicketParams();

        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) comes
        // before the subscriber, so every view call below runs on the UI thread.
        ApiClient.getService().getCommissionIndex(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<CommissionHome>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Errors and failures are handled alike, both ending in showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(CommissionHome commissionHome) {
                        // showCommissionHome receives the CommissionHome object as returned, with
                        // no null check here.
                        view.showCommissionHome(commissionHome);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    // finishLoading runs on completion whatever onSuccess received.
                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
