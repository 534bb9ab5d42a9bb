/*
 * Contract for a screen listing PayDateDetail records, with loading and error states but no finish
 * callback.
 */
package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.PayDateDetail;

import java.util.List;

public interface PayDateDetailView extends BaseView {

    void showPayDateDetails(List<PayDateDetail> payDateDetails);

    void showLoading();

    /**
     * 显示错误页面
     */
    void showError();

}
