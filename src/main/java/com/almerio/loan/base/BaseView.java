package com.almerio.loan.base;

/**
 * Callbacks that presenters call on their view: show a toast text and stop loading.
 */
public interface BaseView {
    void showToast(String str);

    void hideLoading();
}
