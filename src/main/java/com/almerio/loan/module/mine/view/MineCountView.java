package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.UserInfo;

/**
 * The bank card count comes as a separate int, apart from CardCount.
 */
public interface MineCountView extends BaseView {
    void showUserInfo(UserInfo userInfo);

    void showCardCount(int bankCount, CardCount cardCount);
}
