/*
 * Fetches data for a fragment's account view: the user's bank cards filtered by a type, and the
 * user's certification info. Each request starts from TicketParams.buildTicketParams(), adds its
 * own fields, and is encrypted with DesEncryptor into a single string argument for ApiClient's
 * service. The call runs on the io scheduler and delivers on the main thread. bindToLifecycle ties
 * it to the fragment lifecycle, so results stop arriving once the fragment is torn down. Outcomes
 * are pushed to MineDataView.
 */
package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiSingleObserver;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.mine.view.MineDataView;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.list.BankCardList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends BaseFragmentPresenter<MineDataView> {
    public AccountPresenter(Activity activity, MineDataView view, LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * type goes into the request unchanged; the returned list feeds showBankCards, and both error
     * callbacks lead to the same error state.
     */
    public void loadBankCards(int type) {
        JSONObject params = TicketParams.buildTicketParams();
        // A JSONException here is only printed, and the request still goes out without "type".
        try {
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        // throttleFirst passes the first emission and drops any others in the following 2 seconds.
        ApiClient.getService()
                .listUserBankCards(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BankCardList>() {
                    // onStart raises the loading state that onComplete clears.
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(BankCardList bankCardList) {
                        view.showBankCards(bankCardList.getList());
                    }

                    @Override
                    public void onComplete() {
                        view.finishLoading();
                    }

                    // onError carries a code and a message and onFailure only a message; neither
                    // is passed on, both become showError.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showError();
                    }
                });
    }

    /**
     * Sends only the base ticket params; only onSuccess is overridden, so other outcomes are left
     * to ApiSingleObserver built with the activity.
     */
    public void loadAuthInfo() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .customerCertification(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiSingleObserver<AuthInfo>(activity) {
                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        view.showAuthInfo(authInfo);
                    }
                });
    }
}
