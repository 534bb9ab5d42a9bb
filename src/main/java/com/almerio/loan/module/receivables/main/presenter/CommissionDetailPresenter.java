/*
 * Loads commission detail for a time span and hands the whole CommissionDetailList to
 * CommissionDetailView. loadTimeDetail adds start_time and end_time to the TicketParams base
 * object and sends the DesEncryptor.encrypt output to getCommissionDetail. The call runs on the io
 * scheduler, and callbacks arrive on the main thread until the activity lifecycle ends the
 * subscription. The view gets showLoading first, then showCommissionDetail or showError, and
 * finishLoading on completion.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.CommissionDetailView;
import com.almerio.loan.result.list.CommissionDetailList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionDetailPresenter extends BaseActivityPresenter<CommissionDetailView> {
    public CommissionDetailPresenter(Activity activity, CommissionDetailView commissionDetailView,
                                     LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, commissionDetailView, lifecycle);
    }

    /**
     * Both times go in as the given strings, and nothing here checks that startTime comes before
     * endTime.
     */
    public void loadTimeDetail(String startTime, String endTime) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            // Both puts share one try. If the first throws, end_time is skipped as well, and the
            // request goes out with neither key.
            params.put("start_time", startTime);
            params.put("end_time", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getService().getCommissionDetail(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<CommissionDetailList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Errors and failures both end in showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(CommissionDetailList commissionDetailList) {
                        // Unlike the list loaders, this passes on the whole result object rather
                        // than its getList output.
                        view.showCommissionDetail(commissionDetailList);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    // finishLoading hangs on completion, not on onSuccess, so it never looks at the
                    // returned list.
                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
