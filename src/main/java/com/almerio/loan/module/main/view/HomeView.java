/*
 * Lets the presenter hand update-check results to the home screen.
 */
package com.almerio.loan.module.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.UpdateInfo;

public interface HomeView extends BaseView {

    void showUpdateInfo(UpdateInfo updataInfo);
}
