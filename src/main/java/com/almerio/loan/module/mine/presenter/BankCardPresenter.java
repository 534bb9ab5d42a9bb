package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.mine.view.BankCardListView;
import com.almerio.loan.result.list.BankCardList;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardPresenter extends BaseActivityPresenter<BankCardListView> {
    public BankCardPresenter(Activity activity, BankCardListView view, com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        super(activity, view, lifecycle);
    }

    public void loadBankCards() {
        JSONObject params = TicketParams.buildTicketParams();
        try {
            params.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getBankCardList(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiCallback<BankCardList>() {
                    @Override
                    public void onStart() {
                        view.registerEventBus();
                    }

                    @Override
                    public void onSuccess(BankCardList bankCardList) {
                        view.showBankCards(bankCardList.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.showEmpty();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        view.showError();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showError();
                    }
                });
    }
}
