package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.PayIndex;

/**
 * Contract for the pay index page: one PayIndex result, plus error and empty states.
 */
public interface PayIndexView extends BaseView {

    /**
     * 展示加载的数据
     */
    void showPayIndex(PayIndex payIndex);

    void showLoading();

    /**
     * 显示错误页面
     */
    void showError();

    /**
     * 显示空页面
     */
    void showEmpty();

}
