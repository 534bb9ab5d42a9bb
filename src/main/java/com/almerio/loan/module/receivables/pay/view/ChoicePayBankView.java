package com.almerio.loan.module.receivables.pay.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * 选择支付的银行卡界面
 */

public interface ChoicePayBankView extends BaseView {

    /**
     * 展示实名认证信息
     */
    void showAuthInfo(AuthInfo authInfo);

    /**
     * 展示用户绑定的银行卡
     */
    void showBankCards(List<BankCardInfo> bankCards);

    /**
     * 打开指定网页
     */
    void openWebPage(String url);

    /**
     * ChoicePayBankActivity implements this by showing the loading state.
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
