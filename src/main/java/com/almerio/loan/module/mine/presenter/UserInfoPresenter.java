/*
 * Loads the figures for a fragment's personal page: a card count and the refreshed user profile.
 * Both requests send only the base ticket params encrypted with DesEncryptor. Both run on io,
 * return on the main thread, drop repeats within 2 seconds through throttleFirst and end with the
 * fragment lifecycle. Results go to MineCountView.
 */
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
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UserInfoPresenter extends BaseFragmentPresenter<MineCountView> {
    public UserInfoPresenter(Activity activity, MineCountView view, LifecycleProvider<FragmentEvent> lifecycle) {
        super(activity, view, lifecycle);
    }

    /**
     * type is never sent to the server; it is final so the callback can hand it back with the
     * count, e.g. loadCardCount(1) ends in showCardCount(1, card).
     */
    public void loadCardCount(final int type) {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .getCardCount(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiSingleObserver<CardCount>(activity) {
                    @Override
                    public void onSuccess(CardCount card) {
                        view.showCardCount(type, card);
                    }
                });
    }

    /**
     * Every callback except onSuccess is empty, so start, errors and completion leave the view
     * unchanged, and only a successful profile reaches showUserInfo.
     */
    public void loadUserInfo() {
        JSONObject params = TicketParams.buildTicketParams();
        String encrypt = DesEncryptor.encrypt(params.toString());
        ApiClient.getService()
                .refreshUserInfo(encrypt)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle.bindToLifecycle())
                .subscribe(new ApiCallback<UserInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        view.showUserInfo(userInfo);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
