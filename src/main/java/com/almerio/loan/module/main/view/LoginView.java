/*
 * Callbacks the login presenter uses when a code is sent or login succeeds.
 */
package com.almerio.loan.module.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.UserInfo;

public interface LoginView extends BaseView {

    void onCodeSent();
    void onLoginSuccess(UserInfo userInfo);
}
