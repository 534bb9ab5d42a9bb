package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BankCardInfo;

import java.util.List;

/**
 * One screen that shows both auth info and bank cards, with loading and error states.
 */
public interface MineDataView extends BaseView {
    void showLoading();

    void finishLoading();

    void showError();

    void showAuthInfo(AuthInfo authInfo);

    void showBankCards(List<BankCardInfo> bankCards);
}
