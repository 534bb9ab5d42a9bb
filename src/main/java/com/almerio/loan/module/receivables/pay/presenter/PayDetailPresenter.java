/*
 * Fetches the per-day receivables between two dates and drives CommissionDetailView through its
 * loading, error, data and finished states. The request is the ticket params plus both bounds,
 * encrypted whole, run on io and delivered on the main thread while the activity lives. onStart
 * shows loading, onComplete ends it, and both error paths show the error state.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.CommissionDetailView;
import com.almerio.loan.result.list.CommissionDetailList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the receivables of each day in a date range into the pay CommissionDetailView.
 */
public class PayDetailPresenter extends BaseActivityPresenter<CommissionDetailView> {
    public PayDetailPresenter(Activity activity, CommissionDetailView commissionDetailView,
                              LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, commissionDetailView, lifecycle);
    }

    /**
     * Both bounds are sent as the strings given, under the same keys as the commission detail.
     */
    public void loadCommissionDetails(String startTime, String endTime) {
        // No format or order check is made, so a start after the end goes to the server as given.
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("start_time", startTime);
            params.put("end_time", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // throttleFirst lets only the first item through in each 2-second window; bindToLifecycle
        // stops callbacks once the activity reaches the matching lifecycle event.
        ApiClient.getService().getReceivablesDetail(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<CommissionDetailList>() {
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
                    public void onSuccess(CommissionDetailList commissionDetailList) {
                        // The whole list object is passed rather than getList, so the view reads
                        // the entries itself.
                        view.showCommissionDetails(commissionDetailList);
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
