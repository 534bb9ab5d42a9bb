/*
 * Callbacks that CouponCompanyPresenter calls around one brand request: showLoading first, then
 * showCompanyInfo or showError, then finishLoading.
 */
package com.almerio.loan.module.coupon.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CouponCompanyInfo;

public interface CouponCompanyView extends BaseView {
    void showError();

    void showCompanyInfo(CouponCompanyInfo couponCompanyInfo);

    void finishLoading();

    void showLoading();
}
