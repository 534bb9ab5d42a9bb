/*
 * Contract for a commission detail screen: it receives a CommissionDetailList and moves between
 * loading, error and finished states.
 */
package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.list.CommissionDetailList;

public interface CommissionDetailView extends BaseView {

    void showCommissionDetails(CommissionDetailList detailList);

    void showLoading();

    /**
     * 显示错误页面
     */
    void showError();

    /**
     * 加载结束
     */
    void finishLoading();

}
