package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.WithdrawalsView;
import com.almerio.loan.result.entity.WithdrawalsData;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Loads withdrawal data into WithdrawalsView.
 */
public class WithdrawalsPresenter extends BaseActivityPresenter<WithdrawalsView> {
    public WithdrawalsPresenter(Activity activity, WithdrawalsView withdrawalsView,
                                com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        super(activity, withdrawalsView, lifecycle);
    }

    /**
     * The request is the ticket params with no added keys.
     */
    public void loadWithdrawals() {
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst passes only the first response in each 2-second window.
        ApiClient.getService().getWithdrawalsData(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
                .subscribe(new ApiCallback<WithdrawalsData>() {
                    @Override
                    public void onStart() {
                        view.registerEventBus();
                    }

                    // Errors and failures both end in hideLoading10.
                    @Override
                    public void onError(int code, String message) {
                        view.hideLoading10();
                    }

                    @Override
                    public void onSuccess(WithdrawalsData withdrawalsData) {
                        view.showWithdrawals(withdrawalsData);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading10();
                    }

                    // showEmpty follows completion and does not depend on the data handed to
                    // showWithdrawals.
                    @Override
                    public void onComplete() {
                        view.showEmpty();
                    }
                });
    }
}
