package com.almerio.loan.module.mine.view;

import com.almerio.loan.base.BaseView;
import com.almerio.loan.result.entity.Depart;
import com.almerio.loan.result.entity.SubordinateInfo;

import java.util.List;

/**
 * showSearchResults replaces the shown list, while showSubordinates replaces or adds to it.
 * showResult receives the chosen depart's id and name.
 */
public interface SubordinateView extends BaseView {
    void showLoading();

    void finishLoading();

    void showError();

    void showSubordinates(List<SubordinateInfo> subordinates);

    void showSearchResults(List<SubordinateInfo> subordinates);

    void showDeparts(List<Depart> departs);

    void showResult(String departId, String departName);
}
