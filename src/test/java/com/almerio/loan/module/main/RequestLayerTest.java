/*
 * Checks the request path in two ways. A logged-in user whose ticket is replaced by "expired" gets
 * the refusal as a toast from the pay tile. RetryWithDelay, used with retryWhen, resubscribes a
 * failing source a given number of times before passing the error on. source counts subscriptions,
 * so every try shows up as one call.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.api.RetryWithDelay;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

public class RequestLayerTest extends ScreenTestBase {

    @Test
    public void theStandInReadsTheTicketAndTheObserverShowsItsRefusal() {
        login();
        App.getInstance().getUserInfo().setTicket("expired");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.layout_to_pay);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        // The refusal stops the tile, so no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void retryWithDelayRetriesTheGivenTimesThenPassesTheErrorOn() {
        AtomicInteger calls = new AtomicInteger();
        // RetryWithDelay(3, 10) on a source that never succeeds: the first try plus 3 retries make
        // 4 calls, then the IOException reaches the observer.
        TestObserver<String> failing = source(calls, Integer.MAX_VALUE).retryWhen(new RetryWithDelay(3, 10)).test();
        // awaitDone blocks until the stream ends, for at most five seconds.
        failing.awaitDone(5, TimeUnit.SECONDS);
        failing.assertError(IOException.class);
        assertEquals(4, calls.get());

        calls.set(0);
        // Two failures, then success: the third call answers "ok", within the 3 retries.
        TestObserver<String> recovering = source(calls, 2).retryWhen(new RetryWithDelay(3, 10)).test();
        recovering.awaitDone(5, TimeUnit.SECONDS);
        recovering.assertResult("ok");
        assertEquals(3, calls.get());
    }

    /** Fails on the first `failures` subscriptions, then answers "ok". */
    private static Observable<String> source(AtomicInteger calls, int failures) {
        // defer reruns the lambda on every subscription and retryWhen resubscribes, so calls
        // counts each try; with failures at 2 the tries go error, error, then "ok".
        return Observable.defer(() -> calls.incrementAndGet() <= failures
                ? Observable.<String>error(new IOException("no answer")) : Observable.just("ok"));
    }
}
