package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * Bank card screen with separate loading, error and list states.
 */
public interface BankCardListView extends BaseView {
    void showLoading();

    void finishLoading();

    void showError();

    void showBankCards(List<BankCardInfo> bankCards);
}
