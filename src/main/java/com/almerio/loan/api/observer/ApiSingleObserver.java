/*
 * Keeps the Disposable from onSubscribe and disposes it in onNext before delegating, so the source
 * is told to stop as soon as the first answer arrives.
 */
package com.almerio.loan.api.observer;

import android.app.Activity;

import com.almerio.loan.result.result.ApiResult;

import io.reactivex.disposables.Disposable;

/**
 * Observer that takes a single answer of an API call: it disposes the subscription at the first
 * answer, then handles it as ApiDataObserver does.
 */
public abstract class ApiSingleObserver<T> extends ApiDataObserver<T> {

    private Disposable disposable;

    public ApiSingleObserver(Activity activity) {
        super(activity);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(ApiResult<T> result) {
        // Relies on Rx calling onSubscribe before onNext, so disposable is already set here.
        disposable.dispose();
        super.onNext(result);
    }
}
