package com.almerio.loan.base;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Holds the activity, its view and the lifecycle source. setUpView runs the view's one-time setup.
 */
public abstract class BaseActivityPresenter<T extends BaseView> {

    protected Activity activity;
    protected LifecycleProvider<ActivityEvent> lifecycle;
    protected T view;

    public BaseActivityPresenter(Activity activity, T view, LifecycleProvider<ActivityEvent> lifecycle) {
        this.activity = activity;
        this.view = view;
        this.lifecycle = lifecycle;
    }

    public void setUpView() {
        view.setUpView();
    }
}
