package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CommissionHome;

public interface CommissionHomeView extends BaseView{
    /**
     * CommissionActivity shows loading here; showError shows the error state.
     */
    void showLoading();

    void showError();

    void finishLoading();

    void showCommissionHome(CommissionHome commissionHome);
}
