/*
 * View contract for loading one WithdrawalsData, with loading, failed and finished states.
 */
package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.WithdrawalsData;

public interface WithdrawalsView extends BaseView{
    void showLoading();

    void showLoadFailed();

    void finishLoading();

    void showWithdrawals(WithdrawalsData data);
}
