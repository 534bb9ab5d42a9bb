package com.almerio.loan.base;

/**
 * Callbacks that presenters call on their view: show a toast text and run the screen's one-time setup.
 */
public interface BaseView {
    void showToast(String str);

    void setUpView();
}
