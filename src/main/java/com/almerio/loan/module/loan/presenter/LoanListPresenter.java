/*
 * Requests one page of loans of a given type for a fragment and passes the whole LoanList response
 * to LoanListView, showing loading, error and finished states along the way.
 */
package com.almerio.loan.module.loan.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.loan.view.LoanListView;
import com.almerio.loan.result.list.LoanList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanListPresenter extends BaseFragmentPresenter<LoanListView> {
    public LoanListPresenter(Activity activity, LoanListView loanListView, LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, loanListView, lifecycle);
    }

    public void loadLoanList(int type, int page) {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        try {
            // type and page go out as given with no range check here, and the catch only logs a
            // failed put.
            paramsObject.put("type", type);
            paramsObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other loan requests there is no throttleFirst, so back-to-back page requests
        // are each sent.
        ApiClient.getService().listLoans(DesEncryptor.encrypt(paramsObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<LoanList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(LoanList loanList) {
                        // The view receives the whole response, so how a page joins earlier pages
                        // is decided there.
                        view.showList(loanList);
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
}
