/*
 * Claims a coupon for a fragment view. useCoupon starts from the parameters built by TicketParams,
 * adds the coupon id, encrypts the JSON and posts it to receiveBonus. On success the view's
 * onUseSuccess is called; any other handling is left to ApiDataObserver.
 */
package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.observer.ApiDataObserver;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.coupon.view.CouponUseView;
import com.almerio.loan.result.result.NoData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券使用
 */

public class CouponUsePresenter extends BaseFragmentPresenter<CouponUseView> {
    public CouponUsePresenter(Activity context, CouponUseView view, LifecycleProvider<FragmentEvent> lifecycle) {
        super(context, view, lifecycle);
    }

    public void useCoupon(String bonusId) {
        try {
            // Starting from buildTicketParams, rather than an empty object, sends whatever fields
            // it supplies along with bonus_id.
            JSONObject params = TicketParams.buildTicketParams();
            params.put("bonus_id", bonusId);
            ApiClient.getService().receiveBonus(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(lifecycle.bindToLifecycle())
                    .subscribe(new ApiDataObserver<NoData>(activity) {
                        @Override
                        public void onSuccess(NoData noData) {
                            // The reply carries no data, so this call is the only signal that the
                            // claim succeeded.
                            view.onUseSuccess();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
