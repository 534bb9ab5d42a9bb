package com.almerio.loan.base;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Holds the activity, its view and the lifecycle source. setUpView runs the view's one-time setup.
 */
public abstract class BaseFragmentPresenter<T extends BaseView> {

    protected Activity activity;
    protected LifecycleProvider<FragmentEvent> lifecycle;
    protected T view;

    public BaseFragmentPresenter(Activity activity, T view, LifecycleProvider<FragmentEvent> lifecycle) {
        this.activity = activity;
        this.view = view;
        this.lifecycle = lifecycle;
    }

    public void setUpView() {
        view.setUpView();
    }
}
