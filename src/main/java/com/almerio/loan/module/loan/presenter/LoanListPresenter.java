package com.almerio.loan.module.loan.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.callback.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.loan.view.LoanListView;
import com.almerio.loan.result.list.LoanList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanListPresenter extends BaseFragmentPresenter<LoanListView> {
    public LoanListPresenter(Activity activity, LoanListView loanListView, com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(activity, loanListView, lifecycle);
    }

    public void loadLoanList(int type, int page) {
        JSONObject paramsObject = TicketParams.buildTicketParams();
        try {
            paramsObject.put("type", type);
            paramsObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getService().getLoanList(DesEncryptor.encrypt(paramsObject.toString()))
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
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
                        view.showList(loanList);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        view.showEmpty();
                    }
                });
    }
}
