/*
 * Loads the user's certification info for an activity-bound AuthInfoView. The base ticket params
 * are encrypted with DesEncryptor and sent to customerCertification. The response arrives on the
 * main thread, and the subscription is released with the activity lifecycle. The view shows
 * loading when the call starts, shows the AuthInfo on success, stops loading on completion, and
 * shows its error state on either kind of error.
 */
package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.mine.view.AuthInfoView;
import com.almerio.loan.result.entity.AuthInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AuthInfoPresenter extends BaseActivityPresenter<AuthInfoView> {
    public AuthInfoPresenter(Activity activity, AuthInfoView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * No extra fields are added, so the request carries only what buildTicketParams supplies.
     */
    public void loadAuthInfo() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .customerCertification(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<AuthInfo>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        view.showAuthInfo(authInfo);
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }

                    // Server errors and failures both collapse to showError; the code and message
                    // are dropped.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showError();
                    }
                });
    }
}
