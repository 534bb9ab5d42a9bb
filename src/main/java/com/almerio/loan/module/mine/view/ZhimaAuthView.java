package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.BizNo;

/**
 * In AuthActivity, finishWithResultOk sets RESULT_OK and closes the screen.
 */
public interface ZhimaAuthView extends BaseView {
    void finishWithResultOk();

    void showBizNo(BizNo bizNo);
}
