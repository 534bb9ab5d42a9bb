/*
 * Fragment base that defers its data load until the view exists and the fragment is visible, then
 * calls lazyLoad. Visibility arrives from setUserVisibleHint for pager pages or onHiddenChanged
 * for show and hide transactions, and both go through onVisible or onInvisible. onCreateView marks
 * the view as created. Each of these paths calls tryLazyLoad, and needsLoad limits the load to
 * once per created view.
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

public abstract class BaseLazyFragment<T extends BaseFragmentPresenter> extends RxFragment {

    protected T presenter;
    protected Activity activity;
    protected Context appContext;
    protected Fragment fragment;
    protected Unbinder unbinder;
    private boolean needsLoad = true;//是否需要加载，创建界面时为true，加载后为false
    private boolean forceLoad = false;//是否强制加载
    private boolean isViewCreated;//界面是否创建完成
    private boolean isVisibleFlag;//是否已可见

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset for every new view, so a fragment whose view was destroyed and recreated loads
        // again.
        needsLoad = true;
        View contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        isViewCreated = true;
        // Handles the case where visibility came first: a pager can report visible before the view
        // exists, tryLazyLoad refused then, and this call performs the load.
        tryLazyLoad();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        appContext = getActivity().getApplicationContext();
        fragment = this;
        Bundle bundle = getArguments();
        // handleArguments runs only when the arguments bundle is non-null and non-empty.
        if (bundle != null && bundle.size() > 0)
            handleArguments(bundle);
    }

    public void showToast(String messageText) {
        CustomToast.makeText(activity, messageText, Toast.LENGTH_SHORT, false).show();
    }


    protected void onInvisible() {
        isVisibleFlag = false;
        //不可见时不执行操作
    }

    /**
     * Loads only when the view is created, the fragment is visible, and needsLoad or forceLoad is
     * set. Both flags are cleared before lazyLoad, so repeated visible events do not reload.
     * Example: hint true before onCreateView gives no load, onCreateView then loads, and a later
     * hide and show gives no load. isVisibleFlag starts false, so nothing loads until some
     * callback reports visible.
     */
    protected void tryLazyLoad() {
        if (isViewCreated() && isVisibleToUser() && (forceLoad || needsLoad())) {
            forceLoad = false;
            needsLoad = false;
            lazyLoad();
        }
    }

    /**
     * 延迟加载
     * 子类必须重写此方法
     */
    protected abstract void lazyLoad();

    public boolean isViewCreated() {
        return isViewCreated;
    }

    public boolean needsLoad() {
        return needsLoad;
    }

    public boolean isVisibleToUser() {
        return isVisibleFlag;
    }

    protected abstract int getLayoutId();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected abstract void initViews();

    public void showToastRes(int stringId) {
        CustomToast.makeText(activity, activity.getResources().getString(stringId), Toast.LENGTH_SHORT, false).show();
    }

    /**
     * 当Fragment可见时，会调用该方法
     */
    protected void onVisible() {
        isVisibleFlag = true;
        tryLazyLoad();
        //可见时执行加载
    }

    public void handleArguments(Bundle bundle) {
        //传递进来的参数
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stored it, so the branch follows the parameter's value.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // From here on tryLazyLoad refuses until onCreateView builds a new view.
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
