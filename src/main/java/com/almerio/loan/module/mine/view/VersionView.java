/*
 * Declares one callback that hands an UpdateInfo to the implementing screen.
 */
package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.UpdateInfo;

public interface VersionView extends BaseView {
    void showUpdateInfo(UpdateInfo info);
}
