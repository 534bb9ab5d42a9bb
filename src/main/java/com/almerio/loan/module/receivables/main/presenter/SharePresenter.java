/*
 * Fetches ShareInfo from getShareInfo and hands it to ShareView together with the caller's type.
 * Only the TicketParams base params are sent, encrypted by DesEncryptor.encrypt. Work runs on the
 * io scheduler, the result arrives on the main thread, and the activity lifecycle bounds the
 * subscription.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.ShareView;
import com.almerio.loan.result.entity.ShareInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SharePresenter extends BaseActivityPresenter<ShareView> {
    public SharePresenter(Activity activity, ShareView shareView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, shareView, lifecycle);
    }

    /**
     * type is never sent to the server. Each call's observer captures type and returns it with the
     * ShareInfo, so calls with different types send the same request but each gets its own type
     * back.
     */
    public void loadShareInfo(final int type) {
        JSONObject params = TicketParams.buildTicketParams();

        ApiClient.getService().getShareInfo(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<ShareInfo>(activity) {
                    @Override
                    public void onSuccess(ShareInfo shareInfo) {
                        view.showShareInfo(type, shareInfo);
                    }
                });
    }
}
