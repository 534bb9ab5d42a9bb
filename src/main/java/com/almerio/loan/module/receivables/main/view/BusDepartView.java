/*
 * View contract for a screen that loads a single BusDepart, with loading, error and finished
 * states.
 */
package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.BusDepart;

public interface BusDepartView extends BaseView{
    void showLoading();

    void showError();

    void finishLoading();

    void showBusDeparts(BusDepart depart);
}
