/*
 * Loads WithdrawalsData from listWithdrawals for WithdrawalsView. loadWithdrawals sends the
 * TicketParams base params, encrypted with DesEncryptor.encrypt, on the io scheduler. Callbacks
 * are delivered on the main thread while the activity lifecycle allows. The view gets showLoading,
 * then showWithdrawals with the whole WithdrawalsData or showLoadFailed, and finishLoading on
 * completion.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.WithdrawalsView;
import com.almerio.loan.result.entity.WithdrawalsData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WithdrawalsPresenter extends BaseActivityPresenter<WithdrawalsView> {
    public WithdrawalsPresenter(Activity activity, WithdrawalsView withdrawalsView,
                                LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, withdrawalsView, lifecycle);
    }

    public void loadWithdrawals() {
        // No keys are added beyond the base params.
        JSONObject params = TicketParams.buildTicketParams();

        // bindToLifecycle disposes the subscription at the activity event matching the one it was
        // made in, so showWithdrawals is not called once that event has passed.
        ApiClient.getService().listWithdrawals(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<WithdrawalsData>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Errors and failures both end in showLoadFailed.
                    @Override
                    public void onError(int code, String message) {
                        view.showLoadFailed();
                    }

                    @Override
                    public void onSuccess(WithdrawalsData withdrawalsData) {
                        // The whole WithdrawalsData goes to the view. No field is read here, so a
                        // null field in it is left for the view to handle.
                        view.showWithdrawals(withdrawalsData);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showLoadFailed();
                    }

                    // finishLoading follows completion and does not depend on the data handed to
                    // showWithdrawals.
                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
