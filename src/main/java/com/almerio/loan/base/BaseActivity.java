/*
 * Base activity that ties each screen into the shared activity stack and view binding. onCreate
 * pushes the activity onto the stack, sets the layout from getLayoutId, binds views, and fills
 * activity and appContext before calling initData, so subclasses can use bound views and toasts
 * there. onDestroy removes the activity from the stack.
 */
package com.almerio.loan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.almerio.baselib.util.ActivityStack;
import com.almerio.baselib.widget.toast.CustomToast;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<T extends BaseActivityPresenter> extends RxAppCompatActivity {

    protected T presenter;
    protected Activity activity;
    protected Context appContext;
    protected String className = getClass().getSimpleName();

    private void addToActivityStack() {
        ActivityStack.getInstance().push(this);
    }

    /**
     * Uses the activity field, which is null until onCreate assigns it.
     */
    public void showToast(String messageText) {
        CustomToast.makeText(activity, messageText, Toast.LENGTH_SHORT, false).show();
    }

    public void showToastRes(int stringId) {
        CustomToast.makeText(activity, activity.getResources().getString(stringId), Toast.LENGTH_SHORT, false).show();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void showSoftInput() {
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so
        // calling this while the keyboard is up closes it.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected boolean hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns whether the keyboard was actually hidden; the token comes from the window
        // holding the content view.
        return imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addToActivityStack();
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout set just above.
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        activity = this;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        // Pairs with the push in onCreate, taking this activity out of the shared stack.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
