package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.CommissionHomeView;
import com.almerio.loan.result.entity.CommissionHome;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Loads the commission home summary into CommissionHomeView.
 */
public class CommissionHomePresenter extends BaseActivityPresenter<CommissionHomeView> {
    public CommissionHomePresenter(Activity activity, CommissionHomeView commissionHomeView,
                                   com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        super(activity, commissionHomeView, lifecycle);
    }

    /**
     * The request carries only the ticket params, with no other keys added.
     */
    public void loadHome() {
        JSONObject params = TicketParams.buildTicketParams();

        // throttleFirst keeps the first response in each 2-second window and drops later ones.
        ApiClient.getService().getCommissionHome(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(lifecycle.i())
                .subscribe(new ApiCallback<CommissionHome>() {
                    @Override
                    public void onStart() {
                        view.registerEventBus();
                    }

                    // Errors and failures are handled alike, both ending in hideLoading8.
                    @Override
                    public void onError(int code, String message) {
                        view.hideLoading8();
                    }

                    @Override
                    public void onSuccess(CommissionHome commissionHome) {
                        view.showCommissionHome(commissionHome);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading8();
                    }

                    // showEmpty runs on completion whatever onSuccess received.
                    @Override
                    public void onComplete() {
                        view.showEmpty();
                    }
                });
    }
}
