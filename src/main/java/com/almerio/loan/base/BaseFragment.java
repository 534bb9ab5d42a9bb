package com.almerio.loan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almerio.baselib.widget.toast.CustomToast;

/**
 * Base fragment that inflates getLayoutId, binds views with ButterKnife and runs initViews before
 * returning the view.
 */
public abstract class BaseFragment<T extends BaseFragmentPresenter> extends com.f.a.b.a.b_2 {

    protected T presenter;
    protected Activity activity;
    protected Context appContext;
    protected i fragment;
    protected Unbinder unbinder;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // unbinder is kept for h() to release the binding. initViews runs after binding, so the
        // bound fields are already set.
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // activity stays null until this method runs, so showToast cannot be used earlier.
        activity = m();
        appContext = m().getApplicationContext();
        fragment = this;
    }

    public void showToast(String messageText) {
        CustomToast.makeText(activity, messageText, Toast.LENGTH_SHORT, false).show();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void showToastRes(int stringId) {
        CustomToast.makeText(activity, activity.getResources().getString(stringId), Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public void h() {
        super.h();
        unbinder.unbind();
    }

    @Override
    public void y() {
        super.y();
    }

}
