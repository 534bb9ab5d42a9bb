package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.PayIndex;

/**
 * Contract for the pay index page: one PayIndex result, plus loading and error states.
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
     * 加载结束
     */
    void finishLoading();

}
