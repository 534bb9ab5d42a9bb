/*
 * Fetches the payment channels and drives PayPathView through its loading, error, list and
 * finished states. The request, encrypted whole, runs on io and is delivered on the main thread
 * while the activity lives; onStart shows loading, onComplete ends it, and both error paths show
 * the error state.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.PayPathView;
import com.almerio.loan.result.list.PassagewayList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Loads the payment channels for PayPathView.
 */
public class PayMoneyPresenter extends BaseActivityPresenter<PayPathView> {
    public PayMoneyPresenter(Activity activity, PayPathView payPathView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, payPathView, lifecycle);
    }

    /**
     * No depart_id is sent, so the request is the ticket params alone.
     */
    public void loadPassageways() {
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst lets only the first item through in each 2-second window; bindToLifecycle
        // stops callbacks once the activity reaches the matching lifecycle event.
        ApiClient.getService().listPayPassageways(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<PassagewayList>() {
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
                    public void onSuccess(PassagewayList passagewayList) {
                        // getList goes to the view as it is and may be null if the answer had no
                        // list.
                        view.showPassageways(passagewayList.getList());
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
