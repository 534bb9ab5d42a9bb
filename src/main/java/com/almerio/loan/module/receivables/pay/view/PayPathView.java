package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Passageway;

import java.util.List;

/**
 * 支付路径 页面
 */

public interface PayPathView extends BaseView {

    /**
     * 展示加载的数据
     */
    void showPassageways(List<Passageway> passageways);

    /**
     * PayMoneyActivity implements this by showing the loading state.
     */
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
