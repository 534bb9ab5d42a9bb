/*
 * Fetches the brand details for one coupon and drives an activity view through the request.
 * loadCompanyInfo puts the coupon id into a JSON object, encrypts its text with DesEncryptor and
 * sends it through ApiClient. The callback calls showLoading at the start, then showCompanyInfo or
 * showError for the outcome, and finishLoading from onComplete. The subscription is bound to the
 * activity lifecycle.
 */
package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.observer.ApiCallback;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.coupon.view.CouponCompanyView;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券品牌
 */

public class CouponCompanyPresenter extends BaseActivityPresenter<CouponCompanyView> {
    public CouponCompanyPresenter(Activity context, CouponCompanyView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(context, view, lifecycle);
    }

    /**
     * 品牌信息
     */
    public void loadCompanyInfo(String bonusId) {
        try {
            JSONObject params = new JSONObject();
            params.put("bonus_id", bonusId);
            // throttleFirst keeps only the first emission in each two-second window. The request
            // runs on the io scheduler and the callbacks run on the main thread. bindToLifecycle
            // ends the stream at the matching activity lifecycle event.
            ApiClient.getService().listCompanyBonus(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiCallback<CouponCompanyInfo>() {

                        @Override
                        public void onStart() {
                            view.showLoading();
                        }

                        @Override
                        public void onSuccess(CouponCompanyInfo couponCompanyInfo) {
                            view.showCompanyInfo(couponCompanyInfo);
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
            // If put throws, the exception is only printed: no request is sent, and the view is
            // never told to load or to show an error.
            e.printStackTrace();
        }
    }
}
