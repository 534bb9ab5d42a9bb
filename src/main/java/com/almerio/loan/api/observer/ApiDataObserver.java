/*
 * Handles the answer in onNext and a request failure in onError. onSubscribe and onComplete do
 * nothing, so there is no start or end hook and the subscription is not kept.
 */
package com.almerio.loan.api.observer;

import android.app.Activity;
import android.widget.Toast;

import com.almerio.baselib.widget.toast.CustomToast;
import com.almerio.loan.result.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call that only hands on the data of a success code. A failure code or a
 * failed request shows its message as a toast in the given activity.
 */
public abstract class ApiDataObserver<T> implements Observer<ApiResult<T>> {

    /**
     * Kept for the observer's lifetime and used as the toast's Context.
     */
    private Activity activity;

    public ApiDataObserver(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            // Only the server message is shown; the code is not.
            CustomToast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows the exception's message text as the toast.
        CustomToast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public void onComplete() {
    }
}
