package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.AuthInfo;

/**
 * In AuthInfoActivity, registerEventBus switches the layout to its loading state.
 */
public interface AuthInfoView extends BaseView {
    void registerEventBus();

    void showEmpty();

    void showError();

    void showAuthInfo(AuthInfo info);
}
