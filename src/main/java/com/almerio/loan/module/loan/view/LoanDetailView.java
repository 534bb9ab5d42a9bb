/*
 * Callbacks through which the loan detail screen shows loading, content or error, and opens the
 * loan link.
 */
package com.almerio.loan.module.loan.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.LoanDetail;

public interface LoanDetailView extends BaseView {

  void showLoanDetail(LoanDetail detail);

  void showLoading();

  void showError();

  void finishLoading();

  void openLoanUrl();
}
