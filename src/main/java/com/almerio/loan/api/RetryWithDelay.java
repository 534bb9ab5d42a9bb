/*
 * Serves as the handler for Observable.retryWhen. Each error from the source either becomes a
 * timer that triggers a resubscription after delayMillis, or, once maxRetries is exceeded, is
 * passed on as the final error.
 */
package com.almerio.loan.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * The count is never reset, so one instance holds a single retry budget, and subscriptions
     * that share an instance draw from the same count.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> inputObservable) throws Exception {
        return inputObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        // With maxRetries 2, the first and second errors each wait and then
                        // resubscribe. The third error raises the count to 3 and is rethrown.
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Observable.timer(delayMillis,
                                           TimeUnit.MILLISECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }
}
