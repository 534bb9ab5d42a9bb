/*
 * View contract for the Passageway list, with separate states for an empty result and a network
 * error.
 */
package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Passageway;

import java.util.List;

public interface PassagewayView extends BaseView{
    void showPassageways(List<Passageway> passagewayList);

    void showEmpty();

    void showNetworkError();

    void finishLoading();
}
