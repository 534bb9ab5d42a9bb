/*
 * Fetches the receivables summary and drives PayIndexView through its loading, error, data and
 * finished states. The encrypted request runs on io and is delivered on the main thread while the
 * activity lives; onStart shows loading, onComplete ends it, and both error paths show the error
 * state.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.PayIndexView;
import com.almerio.loan.result.entity.PayIndex;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Loads the receivables totals for PayIndexView.
 */
public class PayPresenter extends BaseActivityPresenter<PayIndexView> {
    public PayPresenter(Activity activity, PayIndexView payIndexView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, payIndexView, lifecycle);
    }

    /**
     * The request is the ticket params alone.
     */
    public void loadPayIndex() {
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst lets only the first item through in each 2-second window; bindToLifecycle
        // stops callbacks once the activity reaches the matching lifecycle event.
        ApiClient.getService().getReceivablesIndex(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<PayIndex>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Error and failure both go to showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(PayIndex payIndex) {
                        // The whole PayIndex object is handed to the view, which picks the totals
                        // out of it.
                        view.showPayIndex(payIndex);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the loading state that onStart began.
                        view.finishLoading();
                    }
                });
    }
}
