package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CommissionDateDetail;

import java.util.List;

public interface CommissionDateDetailView extends BaseView{
    /**
     * CommissionDateDetailActivity shows loading here; showError shows the error state.
     */
    void showLoading();

    void showError();

    void showDetailList(List<CommissionDateDetail> detailList);
}
