package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CommissionDateDetail;

import java.util.List;

public interface CommissionDateDetailView extends BaseView{
    /**
     * CommissionDateDetailActivity shows loading here; hideLoading6 shows the error state.
     */
    void showLoading();

    void hideLoading6();

    void showDetailList(List<CommissionDateDetail> detailList);
}
