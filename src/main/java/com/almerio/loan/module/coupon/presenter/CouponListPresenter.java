/*
 * Loads one page of coupons for a fragment view. loadCouponPage sends the page number as encrypted
 * JSON to listIndexBonus, the same endpoint CouponSearchPresenter uses, and hands the reply's list
 * to showCoupons. Both failures and errors end in showError.
 */
package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.coupon.view.CouponListView;
import com.almerio.loan.result.list.CouponInfoList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券列表
 */

public class CouponListPresenter extends BaseFragmentPresenter<CouponListView> {
    public CouponListPresenter(Activity context, CouponListView view, LifecycleProvider<FragmentEvent> lifecycle) {
        super(context, view, lifecycle);
    }

    public void loadCouponPage(int page) {
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            // throttleFirst is applied to this call's own stream, so it does not space out
            // separate calls to loadCouponPage.
            ApiClient.getService().listIndexBonus(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiCallback<CouponInfoList>() {
                        @Override
                        public void onStart() {
                            // showLoading here pairs with finishLoading in onComplete.
                            view.showLoading();
                        }

                        @Override
                        public void onSuccess(CouponInfoList couponInfoList) {
                            // Only getList() reaches the view. The requested page number is not
                            // passed back with the list.
                            view.showCoupons(couponInfoList.getList());
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.showError();
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            view.showError();
                        }

                        @Override
                        public void onComplete() {
                            view.finishLoading();
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent, and showLoading and finishLoading are
            // never called.
            e.printStackTrace();
        }
    }
}
