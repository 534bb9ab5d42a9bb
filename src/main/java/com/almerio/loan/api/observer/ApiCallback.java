/*
 * Maps the Rx Observer callbacks onto hook methods. Every hook except onSuccess does nothing by
 * default, so subclasses override only the ones they need.
 */
package com.almerio.loan.api.observer;

import com.almerio.loan.result.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call that splits the answer into events: onStart when the request starts,
 * onSuccess with the data of a success code, onError with the code and message of a failure code,
 * onFailure when the request itself fails, and onComplete once the request has ended, whatever the
 * outcome. Rx calls onComplete after an answer; after a failed request this class calls it.
 */
public abstract class ApiCallback<T> implements Observer<ApiResult<T>> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String msg) {
    }

    public void onFailure(String msg) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is dropped, so this observer cannot cancel the call.
        onStart();
    }

    @Override
    public void onNext(ApiResult<T> result) {
        // ApiResult.isSuccess decides success, and the data is passed on as returned.
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
        onComplete();
    }
}
