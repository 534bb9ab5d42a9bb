package com.almerio.loan.base;

import android.app.Activity;

/**
 * Holds the activity, its view and the lifecycle source. release hides the view's loading state.
 */
public abstract class BaseActivityPresenter<T extends BaseView> {

    protected Activity activity;
    protected com.f.a.b_2<com.f.a.a.a_2> lifecycle;
    protected T view;

    public BaseActivityPresenter(Activity activity, T view, com.f.a.b_2<com.f.a.a.a_2> lifecycle) {
        this.activity = activity;
        this.view = view;
        this.lifecycle = lifecycle;
    }

    public void release() {
        view.hideLoading();
    }
}
