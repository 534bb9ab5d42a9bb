/*
 * Callback used to close the add-card screen with a success result.
 */
package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;

/**
 * 添加银行卡界面
 */

public interface AddBankCardView extends BaseView {

    void finishWithResultOk();

}
