package com.almerio.loan.api.observer;

import android.app.Activity;
import android.widget.Toast;

import com.almerio.baselib.widget.toast.CustomToast;
import com.almerio.loan.result.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that takes a single answer of an API call: it disposes the subscription at the first
 * answer, then hands on the data of a success code or shows the message of a failure code as a
 * toast. A failed request shows its message as a toast too.
 */
public abstract class ApiSingleObserver<T> implements Observer<ApiResult<T>> {

    private Activity activity;
    private Disposable disposable;

    public ApiSingleObserver(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(ApiResult<T> result) {
        disposable.dispose();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            CustomToast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        CustomToast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public void onComplete() {
    }
}
