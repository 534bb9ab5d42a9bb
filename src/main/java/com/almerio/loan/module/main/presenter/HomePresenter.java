/*
 * Asks the server whether a newer app version exists and hands the reply to the home screen.
 * checkUpdate builds the common ticket parameters, adds the installed version name, passes the
 * JSON string through DesEncryptor.encrypt and sends it on an IO thread. The reply comes back on
 * the main thread and, only on success, reaches HomeView.showUpdateInfo; errors, failures and
 * start or complete events are ignored.
 */
package com.almerio.loan.module.main.presenter;

import android.app.Activity;

import com.almerio.baselib.util.AppVersionUtils;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.main.view.HomeView;
import com.almerio.loan.result.entity.UpdateInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BaseActivityPresenter<HomeView> {

    public HomePresenter(Activity activity, HomeView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * 查询最新版本信息
     */
    public void checkUpdate() {
        try {
            JSONObject params = TicketParams.buildTicketParams();
            // The installed version name is added alongside the ticket fields; if building the
            // JSON throws JSONException, nothing is sent and the stack trace is only printed.
            params.put("version",AppVersionUtils.getVersionName(activity));
            // throttleFirst lets through only the first emission in each two-second window, and
            // bindToLifecycle ends the stream at the matching activity event so the callback is
            // not run against a destroyed screen.
            ApiClient.getService().checkAppUpdate(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .retryWhen(new RetryWithDelay(50, 3000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiCallback<UpdateInfo>() {
                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(UpdateInfo updateInfo) {
                            view.showUpdateInfo(updateInfo);
                        }

                        @Override
                        public void onFailure(String reason) {
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
