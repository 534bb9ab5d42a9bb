package com.almerio.loan.module.mine.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.api.observer.ApiSingleObserver;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.mine.view.MineCountView;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.UserInfo;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UserInfoPresenter extends BaseFragmentPresenter<MineCountView> {
    public UserInfoPresenter(Activity activity, MineCountView view, com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(activity, view, lifecycle);
    }

    public void loadCardCount(final int type) {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getCardCount(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiSingleObserver<CardCount>(activity) {
                    @Override
                    public void onSuccess(CardCount card) {
                        view.showCardCount(type, card);
                    }
                });
    }

    public void loadUserInfo() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getUserInfo(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.a.i.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .compose(this.lifecycle.i())
                .subscribe(new ApiCallback<UserInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        view.showUserInfo(userInfo);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
