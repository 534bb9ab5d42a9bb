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
     * Each implementing page defines what this does. The two shown implementations do different
     * things.
     */
    void registerEventBus();

    /**
     * 显示错误页面
     */
    void showError();

    /**
     * 显示空页面
     */
    void showEmpty();

}
