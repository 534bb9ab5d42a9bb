package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.ShareInfo;

public interface ShareView extends BaseView{
    /**
     * Share info is delivered together with the type it was loaded for.
     */
    void showShareInfo(int type, ShareInfo shareInfo);
}
