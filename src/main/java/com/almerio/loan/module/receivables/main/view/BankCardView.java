package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * Bank cards arrive as a list; loading and errors have their own states.
 */
public interface BankCardView extends BaseView{
    void showLoading();

    void onWithdrawSuccess();

    void showError();

    void finishLoading();

    void showBankCards(List<BankCardInfo> bankCardInfos);
}
