package com.almerio.loan.module.receivables.main.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.SubordinateInfo;

import java.util.List;

/**
 * Has loading and network-error states besides the list.
 */
public interface SubordinateView extends BaseView{
    void showSubordinates(List<SubordinateInfo> subordinateInfos);

    void showLoading();

    void showNetworkError();

    void finishLoading();

}
