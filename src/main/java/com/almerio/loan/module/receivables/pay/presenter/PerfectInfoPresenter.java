/*
 * Fetches the real-name auth info and hands it to BindCardView together with the type the caller
 * passed. The request is the ticket params alone, encrypted, run on io and delivered on the main
 * thread while the activity lives. Failures are left to ApiSingleObserver.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiSingleObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.BindCardView;
import com.almerio.loan.result.entity.AuthInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Loads the real-name auth info for BindCardView.
 */
public class PerfectInfoPresenter extends BaseActivityPresenter<BindCardView> {
    public PerfectInfoPresenter(Activity activity, BindCardView bindCardView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, bindCardView, lifecycle);
    }

    /**
     * type is not sent. It is handed back unchanged with the result, which is why it is final.
     */
    public void loadAuthInfo(final int type) {
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst lets only the first item through in each 2-second window; bindToLifecycle
        // stops callbacks once the activity reaches the matching lifecycle event.
        ApiClient.getService().customerCertification(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiSingleObserver<AuthInfo>(activity) {
                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        // The view gets back the type it asked with, so one callback can serve
                        // several requests, e.g. one per card type.
                        view.onAuthResult(type, authInfo);
                    }
                });
    }
}
