/*
 * Checks NetworkingErrorTransformer on failing Observables. Network exceptions must reach the
 * subscriber as a NetworkingException carrying a NetworkingError kind, and other failures must
 * arrive as the same exception object. useDefault must also resubscribe after a network failure.
 * kindAfterOneAttempt applies withAttempts(1) so no retry intervenes, then unwraps the kind from
 * the single error event.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/**
 * How failures of a request become the NetworkingError kinds that the screens report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkingErrorTransformerTest {

    private static NetworkingError kindAfterOneAttempt(Throwable failure) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.<String>error(failure).compose(NetworkingErrorTransformer.<String>withAttempts(1)).subscribe(subscriber);
        // Fails the test if the error is not a NetworkingException, before the cast below can
        // throw.
        subscriber.assertError(NetworkingException.class);
        return ((NetworkingException) subscriber.getOnErrorEvents().get(0)).getError();
    }

    @Test
    public void networkFailuresAreMappedToTheirKind() {
        assertEquals(NetworkingError.NO_INTERNET_AVAILABLE, kindAfterOneAttempt(new UnknownHostException("api")));
        assertEquals(NetworkingError.SLOW_NETWORKING, kindAfterOneAttempt(new SocketTimeoutException()));
        // An IOException that is neither an unknown host nor a timeout maps to the general
        // communication kind.
        assertEquals(NetworkingError.COMMUNICATION_ERROR, kindAfterOneAttempt(new IOException("Canceled")));
    }

    @Test
    public void otherFailuresPassThroughUnchanged() {
        IllegalStateException failure = new IllegalStateException("parse");
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.<String>error(failure).compose(NetworkingErrorTransformer.<String>useDefault()).subscribe(subscriber);
        subscriber.assertError(failure);
    }

    @Test
    public void aNetworkFailureIsRetriedOnceByDefault() {
        AtomicInteger calls = new AtomicInteger();
        // defer runs its factory on every subscription, so calls counts subscriptions: the first
        // fails with a network error, the second emits "ok".
        Observable<String> request = Observable.defer(() -> calls.incrementAndGet() == 1
                ? Observable.<String>error(new UnknownHostException("api"))
                : Observable.just("ok"));

        String result = request.compose(NetworkingErrorTransformer.<String>useDefault()).toBlocking().single();

        assertEquals("ok", result);
        // Two calls mean exactly one retry: the failure plus one resubscription.
        assertEquals(2, calls.get());
    }
}
