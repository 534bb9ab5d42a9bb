/*
 * Loads the commission detail entries for one date and shows them in CommissionDateDetailView.
 * loadDateDetail puts the date into the TicketParams base object and passes the JSON text through
 * DesEncryptor.encrypt to getCommissionDetailByDate. The call runs on the io scheduler, with
 * callbacks on the main thread, and is disposed with the activity lifecycle. The view gets
 * showLoading first, then either showDetailList or showError.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.CommissionDateDetailView;
import com.almerio.loan.result.list.CommissionDateDetailList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionDateDetailPresenter extends BaseActivityPresenter<CommissionDateDetailView> {
    public CommissionDateDetailPresenter(Activity activity, CommissionDateDetailView commissionDateDetailView,
                                         LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, commissionDateDetailView, lifecycle);
    }

    /**
     * date is sent as the exact string given, and its format is not checked here. A JSONException
     * only prints a trace, and the request is then sent without date.
     */
    public void loadDateDetail(String date) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // bindToLifecycle ends the subscription at the activity event matching the one it was made
        // in, so no view callback runs after that point.
        ApiClient.getService().getCommissionDetailByDate(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<CommissionDateDetailList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Errors and failures end the same way, in showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(CommissionDateDetailList commissionDateDetailList) {
                        view.showDetailList(commissionDateDetailList.getList());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    // onComplete is empty, so unlike the other loaders in this package this chain
                    // never calls finishLoading.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
