/*
 * Asks the server whether a newer app version exists. The installed version name is read through
 * AppVersionUtils, added to the base ticket params, encrypted with DesEncryptor and sent to
 * checkAppUpdate. The UpdateInfo reply is passed to VersionView on the main thread while the
 * activity is alive.
 */
package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.baselib.util.AppVersionUtils;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.mine.view.VersionView;
import com.almerio.loan.result.entity.UpdateInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePresenter extends BaseActivityPresenter<VersionView> {
    public UpdatePresenter(Activity activity, VersionView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * The whole request is built inside the try, so if adding "version" throws JSONException
     * nothing is sent and the view gets no callback.
     */
    public void checkUpdate() {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("version", AppVersionUtils.getVersionName(this.activity));
            String encrypt = DesEncryptor.encrypt(params.toString());
            ApiClient.getService()
                    .checkAppUpdate(encrypt)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.lifecycle.bindToLifecycle())
                    .subscribe(new ApiDataObserver<UpdateInfo>(activity) {
                        // Only the success path is overridden, so the view is called only with a
                        // successful reply.
                        @Override
                        public void onSuccess(UpdateInfo updateInfo) {
                            view.showUpdateInfo(updateInfo);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
