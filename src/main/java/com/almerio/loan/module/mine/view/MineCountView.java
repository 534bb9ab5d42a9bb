package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.UserInfo;

/**
 * showCardCount gets back the type that was passed to loadCardCount, along with the CardCount.
 */
public interface MineCountView extends BaseView {
    void showUserInfo(UserInfo userInfo);

    void showCardCount(int authType, CardCount cardCount);
}
