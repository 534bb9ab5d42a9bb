package com.almerio.loan.api;

import io.a.d.g;
import io.a.l;
import io.a.p;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements g<l<? extends Throwable>, l<?>> {

    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public l<?> apply(l<? extends Throwable> inputObservable) throws Exception {
        return inputObservable
                .flatMap(new g<Throwable, p<?>>() {
                    @Override
                    public p<?> apply(Throwable throwable) throws Exception {
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return l.timer(delayMillis,
                                           TimeUnit.MILLISECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return l.error(throwable);
                    }
                });
    }
}
