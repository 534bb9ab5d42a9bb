/*
 * Runs three independent requests for the card-selection screen: the user's payment cards, the
 * real-name auth, and the url of the payment page for a chosen card. Each builds its JSON on the
 * ticket params, encrypts it whole and runs through the same throttled, io-to-main,
 * lifecycle-bound chain. The card list drives the view's loading and error states itself. The
 * other two requests leave failures to the shared observer classes and pass only results to the
 * view.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.api.observer.ApiSingleObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.ChoicePayBankView;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.FrontUrl;
import com.almerio.loan.result.list.BankCardList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the payment cards, the real-name auth and the swing-card page for ChoicePayBankView.
 */
public class ChoicePayBankPresenter extends BaseActivityPresenter<ChoicePayBankView> {
    public ChoicePayBankPresenter(Activity activity, ChoicePayBankView choicePayBankView,
                                  LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, choicePayBankView, lifecycle);
    }

    /**
     * Asks for the payment page of money through the passageway, paid with the card; the page
     * opens in the view.
     */
    public void pay(String money, String passagewayId, String cardId) {
        // money and both ids go as strings exactly as given; nothing here checks them.
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("money", money);
            params.put("passageway_id", passagewayId);
            params.put("card_id", cardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Subscribed on io and observed on the main thread, so openWebPage runs on the UI thread.
        ApiClient.getService().getSwingCardUrl(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<FrontUrl>(activity) {
                    @Override
                    public void onSuccess(FrontUrl frontUrl) {
                        // Only the url is passed on; the view decides how to show the page.
                        view.openWebPage(frontUrl.getUrl());
                    }
                });
    }

    /**
     * type 1 lists the payment cards (type 2 would be the settlement cards).
     */
    public void loadBankCards() {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same chain as pay, but the view's own callbacks handle every outcome instead of
        // ApiDataObserver.
        ApiClient.getService().listUserBankCards(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<BankCardList>() {
                    @Override
                    public void onStart() {
                        // Loading is shown before the request, and onComplete ends it.
                        view.showLoading();
                    }

                    // Error and failure both go to showError.
                    @Override
                    public void onError(int code, String message) {
                        view.showError();
                    }

                    @Override
                    public void onSuccess(BankCardList bankCardList) {
                        // getList is passed as it is, so the view may receive null if the answer
                        // carried no list.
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

    /**
     * The request is the ticket params alone.
     */
    public void loadAuthInfo() {
        JSONObject params = TicketParams.buildTicketParams();

        ApiClient.getService().customerCertification(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiSingleObserver<AuthInfo>(activity) {
                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        // Failures are left to ApiSingleObserver; only a result reaches the view.
                        view.showAuthInfo(authInfo);
                    }
                });
    }
}
