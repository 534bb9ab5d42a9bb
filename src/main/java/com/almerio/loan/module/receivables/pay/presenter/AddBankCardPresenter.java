/*
 * Sends a new card's type, owner name, id number, card number and phone as one encrypted request
 * and closes the screen through the view when the server accepts it. The request is built on the
 * ticket params and encrypted whole. It runs on the io scheduler, and its result is delivered on
 * the main thread while the activity lifecycle still allows it.
 */
package com.almerio.loan.module.receivables.pay.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.receivables.pay.view.AddBankCardView;
import com.almerio.loan.result.result.NoData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a new bank card for AddBankCardView.
 */
public class AddBankCardPresenter extends BaseActivityPresenter<AddBankCardView> {
    public AddBankCardPresenter(Activity activity, AddBankCardView addBankCardView,
                                LifecycleProvider<ActivityEvent> lifecycle) {
        super(activity, addBankCardView, lifecycle);
    }

    /**
     * type 1 binds a payment card and type 2 a settlement card, in the name of the auth info.
     */
    public void addBankCard(int type, String idName, String idCard, String bankNo, String mobile) {
        // Starts from the ticket params so every request carries them; the card fields go
        // alongside under the server's key names, e.g. bankNo as card_no and mobile as phone_no.
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("type", type);
            params.put("id_name", idName);
            params.put("id_card", idCard);
            params.put("card_no", bankNo);
            params.put("phone_no", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // throttleFirst passes only the first item in each 2-second window; bindToLifecycle
        // disposes the subscription at the activity event matching the one it was subscribed in,
        // so no callback reaches a destroyed view.
        ApiClient.getService().addBankCard(DesEncryptor.encrypt(params.toString()))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new ApiDataObserver<NoData>(activity) {
                    // finishWithResultOk runs only on success, and failures are left to
                    // ApiDataObserver.
                    @Override
                    public void onSuccess(NoData noData) {
                        view.finishWithResultOk();
                    }
                });
    }
}
