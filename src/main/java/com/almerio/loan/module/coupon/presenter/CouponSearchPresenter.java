/*
 * Searches coupons by keyword for an activity view. searchCoupons sends the keyword and a fixed
 * page number as encrypted JSON to listIndexBonus and passes the result list to showCoupons.
 * Failures and loading are left to ApiDataObserver, which is built with the activity.
 */
package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseActivityPresenter;
import com.almerio.loan.module.coupon.view.CouponSearchView;
import com.almerio.loan.result.list.CouponInfoList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索优惠券
 */

public class CouponSearchPresenter extends BaseActivityPresenter<CouponSearchView> {
    public CouponSearchPresenter(Activity context, CouponSearchView view, LifecycleProvider<ActivityEvent> lifecycle) {
        super(context, view, lifecycle);
    }

    /**
     * 搜索
     */
    public void searchCoupons(String keyword) {
        try {
            JSONObject params = new JSONObject();
            params.put("search", keyword);
            // The page is always 1, so a search only ever returns the first page of matches.
            params.put("page", 1);
            ApiClient.getService().listIndexBonus(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiDataObserver<CouponInfoList>(activity) {
                        @Override
                        public void onSuccess(CouponInfoList couponInfoList) {
                            view.showCoupons(couponInfoList.getList());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
