package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.AuthInfo;

/**
 * In AuthInfoActivity, showLoading switches the layout to its loading state.
 */
public interface AuthInfoView extends BaseView {
    void showLoading();

    void finishLoading();

    void showError();

    void showAuthInfo(AuthInfo info);
}
