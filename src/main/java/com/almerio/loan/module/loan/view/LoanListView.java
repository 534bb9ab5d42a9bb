package com.almerio.loan.module.loan.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.list.LoanList;

/**
 * Screen contract for showing a LoanList, with loading and error states.
 */
public interface LoanListView extends BaseView {

  void showList(LoanList loans);

  void showLoading();

  void showError();

  void finishLoading();
}
