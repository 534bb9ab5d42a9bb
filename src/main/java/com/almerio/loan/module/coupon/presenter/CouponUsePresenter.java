package com.almerio.loan.module.coupon.presenter;

import android.app.Activity;

import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.api.callback.ApiDataObserver;
import com.almerio.loan.base.BaseFragmentPresenter;
import com.almerio.loan.module.coupon.view.CouponUseView;
import com.almerio.loan.result.result.NoData;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券使用
 */

public class CouponUsePresenter extends BaseFragmentPresenter<CouponUseView> {
    public CouponUsePresenter(Activity context, CouponUseView view, com.f.a.b_2<com.f.a.a.b_2> lifecycle) {
        super(context, view, lifecycle);
    }

    /**
     * Marks the coupon as used. The body is the ticket parameters plus bonus_id, encrypted before
     * sending.
     */
    public void useCoupon(String bonusId) {
        try {
            JSONObject params = TicketParams.buildTicketParams();
            params.put("bonus_id", bonusId);
            ApiClient.getService().useCoupon(DesEncryptor.encrypt(params.toString()))
                    .throttleFirst(2, TimeUnit.SECONDS).subscribeOn(io.a.i.a_2.b())
                    .observeOn(io.a.a.b.a_2.a()).compose(lifecycleProvider.i())
                    .subscribe(new ApiDataObserver<NoData>(lifecycle) {
                        // Only success is overridden. The other callbacks keep ApiDataObserver's
                        // behaviour, and ApiDataObserver is given the lifecycle.
                        @Override
                        public void onSuccess(NoData noData) {
                            view.onUseSuccess();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
