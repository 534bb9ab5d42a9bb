/*
 * Receives the coupon list that CouponSearchPresenter gets back for a keyword search.
 */
package com.almerio.loan.module.coupon.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CouponInfo;

import java.util.List;

public interface CouponSearchView extends BaseView {
    /**
     * 搜索的优惠券数据
     */
    void showCoupons(List<CouponInfo> couponInfos);
}
