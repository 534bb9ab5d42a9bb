/*
 * Fetches the payments of one date and drives PayDateDetailView through its loading, error and
 * list states. The request is the ticket params plus the date, encrypted whole, run on io and
 * delivered on the main thread while the activity lives. No onComplete is overridden, so
 * finishLoading is never called from here, unlike the other list presenters.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.PayDateDetailView;
import com.almerio.loan.result.list.PayDateDetailList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the payments of one date into PayDateDetailView.
 */
public class PayDateDetailPresenter extends BaseActivityPresenter<PayDateDetailView> {
    public PayDateDetailPresenter(Activity activity, PayDateDetailView payDateDetailView,
                                  LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, payDateDetailView, lifecycle);
    }

    /**
     * date goes into the request as given.
     */
    public void loadPayDateDetails(String date) {
        // Built on the ticket params so the request carries them alongside the date.
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // throttleFirst lets only the first item through in each 2-second window; bindToLifecycle
        // drops the callbacks once the activity reaches the matching lifecycle event.
        ApiClient.getService().getReceivablesDetailByDate(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<PayDateDetailList>() {
                    @Override
                    public void onStart() {
                        // Called when the subscription starts, before any result.
                        view.showLoading();
                    }

                    // Error and failure both go to showError. The view has no empty state.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(PayDateDetailList payDateDetailList) {
                        // getList goes to the view as it is and may be null if the answer had no
                        // list.
                        view.showPayDateDetails(payDateDetailList.getList());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }
                });
    }
}
