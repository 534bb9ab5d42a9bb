/*
 * Base fragment that inflates getLayoutId, binds views with ButterKnife and calls initViews before
 * returning the view. onDestroyView releases the binding. onCreate stores the host activity and
 * application context, which the toast helpers use.
 */
package com.almerio.loan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almerio.baselib.widget.toast.CustomToast;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends BaseFragmentPresenter> extends RxFragment {

    protected T presenter;
    protected Activity activity;
    protected Context appContext;
    protected Fragment fragment;
    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // unbinder is kept for onDestroyView() to release the binding. initViews runs after binding, so the
        // bound fields are already set.
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so activity and appContext are already set
        // when initViews runs. getActivity is non-null here because the fragment is attached by
        // this point.
        activity = getActivity();
        appContext = getActivity().getApplicationContext();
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
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released together with the view, while the fragment itself can live on
        // and later receive a new view through onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
