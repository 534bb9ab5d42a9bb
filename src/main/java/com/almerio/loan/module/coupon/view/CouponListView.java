package com.almerio.loan.module.coupon.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CouponInfo;

import java.util.List;

/**
 * showLoading and finishLoading bracket each page request in CouponListPresenter.
 */
public interface CouponListView extends BaseView {
    void showCoupons(List<CouponInfo> data);

    void showError();

    void finishLoading();

    void showLoading();
}
