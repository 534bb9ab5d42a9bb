/*
 * Fetches a loan's detail and confirms a loan, each by building the shared ticket parameters,
 * adding the loan id, encrypting the JSON text with DesEncryptor and calling the API service.
 * Results are delivered on the main thread to LoanDetailView: loadLoanDetail drives loading, error
 * and content states, while confirmLoan only asks the view to open the loan URL after success.
 * Both subscriptions are bound to the activity lifecycle.
 */
package com.almerio.loan.module.loan.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.loan.view.LoanDetailView;
import com.almerio.loan.result.entity.LoanDetail;
import com.almerio.loan.result.result.NoData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailPresenter extends BaseActivityPresenter<LoanDetailView> {
    public LoanDetailPresenter(Activity activity, LoanDetailView loanDetailView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, loanDetailView, lifecycle);
    }

    public void loadLoanDetail(String id) {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        // The catch only logs, so a failed put still sends the request without the id.
        try {
            paramsObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // throttleFirst passes the first emission and drops any others for two seconds; the call
        // runs on the IO scheduler and callbacks arrive on the main thread, where the view may be
        // touched.
        ApiClient.getService().getLoanDetail(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<LoanDetail>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(LoanDetail loanDetail) {
                        view.showLoanDetail(loanDetail);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }

    public void confirmLoan(String id) {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        try {
            paramsObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getService().clickLoanRow(DesEncryptor.encrypt(paramsObject.toString()))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    @Override
                    public void onSuccess(NoData noData) {
                        view.openLoanUrl();
                    }
                });
    }
}
