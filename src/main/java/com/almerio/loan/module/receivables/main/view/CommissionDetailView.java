/*
 * View contract for commission details, delivered as one CommissionDetailList along with loading,
 * error and finished states.
 */
package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.list.CommissionDetailList;

public interface CommissionDetailView extends BaseView{
    void showLoading();

    void showError();

    void finishLoading();

    void showCommissionDetail(CommissionDetailList detailList);
}
