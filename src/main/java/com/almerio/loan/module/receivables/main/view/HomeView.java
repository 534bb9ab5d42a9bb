package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Banner;
import com.almerio.loan.result.entity.CardCount;

import java.util.List;

public interface HomeView extends BaseView{
    /**
     * Card counts are delivered together with the type they were loaded for.
     */
    void showCardCount(int type, CardCount count);

    void showBanners(List<Banner> banners);
}
