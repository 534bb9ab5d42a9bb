/*
 * Sends the bank-card screen's two requests and routes each answer to BankCardView: a withdrawal
 * of a given amount, and a list of bank cards. Both methods follow the same path. Each starts from
 * TicketParams.buildTicketParams, adds its keys, passes the JSON text through DesEncryptor.encrypt
 * and calls the matching ApiClient service method. The call runs on the io scheduler, and its
 * callbacks are delivered on the main thread, bound to the activity lifecycle. The two methods
 * share only the inherited activity, view and lifecycle, and can be called in any order.
 */
package com.almerio.loan.module.receivables.main.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.main.view.BankCardView;
import com.almerio.loan.result.list.BankCardList;
import com.almerio.loan.result.result.NoData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardPresenter extends BaseActivityPresenter<BankCardView> {
    public BankCardPresenter(Activity activity, BankCardView bankCardView, LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, bankCardView, lifecycle);
    }

    /**
     * money is put in as the given string, with no parsing or range check here. If put throws
     * JSONException, the trace is printed and the request still goes out without money.
     */
    public void applyWithdrawal(String money) {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // throttleFirst drops emissions that come within two seconds of the first, but only on
        // this one chain. Each call builds a new chain, so two quick calls still send two
        // withdrawal requests.
        ApiClient.getService().submitUserWithdrawal(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    // onWithdrawSuccess runs only on success, and failures are left to
                    // ApiDataObserver.
                    @Override
                    public void onSuccess(NoData noData) {
                        view.onWithdrawSuccess();
                    }
                });

    }


    public void loadBankCards() {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            // type is always sent as 2 for this request.
            params.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getService().listUserBankCards(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BankCardList>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    // Error and failure both go to showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BankCardList bankCardList) {
                        // showBankCards gets whatever BankCardList.getList returns, with no null
                        // or empty check made here.
                        view.showBankCards(bankCardList.getList());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.showError();
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }
                });
    }
}
