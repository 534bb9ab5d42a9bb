package com.almerio.loan.module.loan.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.LoanIndexPage;

import java.util.List;

/**
 * Screen contract for an index page with banners, plus loading and error states.
 */
public interface LoanIndexView extends BaseView {

  void showIndexPage(LoanIndexPage page);

  void showBanners(List<Banner> banners);

  void showLoading();

  void showError();

  void finishLoading();
}
