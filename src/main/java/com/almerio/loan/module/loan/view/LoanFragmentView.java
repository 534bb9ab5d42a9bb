package com.almerio.loan.module.loan.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.LoanIndexPage;

import java.util.List;

/**
 * Contract implemented by LoanFragment: banners, index counts, and loading and error
 * states.
 */
public interface LoanFragmentView extends BaseView {

  void showLoading();

  void showIndexPage(LoanIndexPage page);

  void showBanners(List<Banner> banners);

  void showError();

  void finishLoading();
}
