/*
 * Wraps an Rx stream so that network failures (socket timeouts, unknown hosts, and IOExceptions
 * whose message is "Canceled") are retried with a growing delay. Once retries end, they are
 * rethrown as a NetworkingException that carries a NetworkingError category. call chains
 * retryWhen, which decides for each error whether to resubscribe, with onErrorResumeNext, which
 * maps the final error through mappedNetworkingError. Any other error passes through unchanged.
 * Instances are built only through useDefault or withAttempts.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class NetworkingErrorTransformer <T> implements Observable.Transformer <T, T> {
    private static final int DEFAULT_MAX_RETRYS = 2;
    /**
     * First attempt number emitted by range, which is also the delay in seconds before the first
     * retry.
     */
    private static final int MIN_RETRYS = 1;

    /**
     * An error is retried only while its attempt number stays below this value.
     */
    private int maxAttemps;

    /**
     * Couples each upstream error with its attempt number from range, so the flatMap can decide
     * whether to retry and how long to wait.
     */
    static class Pair {
        public Throwable throwable;
        public Integer next;

        public static Pair of (Throwable t, Integer next){
            Pair p = new Pair();
            p.throwable = t;
            p.next = next;

            return p;
        }
        private Pair(){}
    }

    public static <T> NetworkingErrorTransformer<T> useDefault() {
        return new NetworkingErrorTransformer<>(DEFAULT_MAX_RETRYS);
    }

    /**
     * The value is not checked; 0 or 1 allows no retry, because the first attempt number is
     * already 1.
     */
    public static <T> NetworkingErrorTransformer<T> withAttempts(int maxAttemps) {
        return new NetworkingErrorTransformer<>(maxAttemps);
    }

    private NetworkingErrorTransformer(int maxAttemps) {
        this.maxAttemps = maxAttemps;
    }

    /**
     * Worked example with the default of 2: range(1, 3) yields 1, 2, 3. The first failure pairs
     * with 1, passes 1 < 2, waits one second and resubscribes. The second failure pairs with 2,
     * fails 2 < 2, and its error flows on to onErrorResumeNext.
     */
    @Override
    public Observable<T> call(Observable<T> observable) {
        // Networking errors are retried after waiting one more second per attempt;
        // once attempts run out they are mapped to a NetworkingException.
        return observable
                .retryWhen(attempt -> attempt.zipWith(Observable.range(MIN_RETRYS, maxAttemps + 1), (throwable, next) -> Pair.of(throwable, next))
                        .flatMap(pair -> isNetworkingError(pair.throwable) && pair.next < maxAttemps
                                ? Observable.timer(pair.next, java.util.concurrent.TimeUnit.SECONDS)
                                : Observable.error(pair.throwable).cast(Long.class)))
                .onErrorResumeNext(throwable -> isNetworkingError(throwable)
                        ? mappedNetworkingError(throwable)
                        : foward(throwable));
    }

    /**
     * The checks run in a fixed order, so a throwable matching more than one takes the first
     * category, for example a SocketTimeoutException with the message "Canceled" becomes
     * SLOW_NETWORKING.
     */
    private Observable<T> mappedNetworkingError(Throwable throwable) {
        return isConnectionTimeout(throwable)
                ? Observable.error(NetworkingException.of(NetworkingError.SLOW_NETWORKING))
                : isRequestCanceled(throwable)
                    ? Observable.error(NetworkingException.of(NetworkingError.COMMUNICATION_ERROR))
                    : hasNoInternetAvailable(throwable)
                        ? Observable.error(NetworkingException.of(NetworkingError.NO_INTERNET_AVAILABLE))
                        : Observable.error(NetworkingException.of(NetworkingError.UNKNOW));
    }

    /**
     * Shared test for both retrying and mapping, so the two steps agree on what counts as a
     * network failure.
     */
    private boolean isNetworkingError(Throwable throwable) {
        return isConnectionTimeout(throwable)
                || hasNoInternetAvailable(throwable)
                || isRequestCanceled(throwable);
    }

    private boolean isRequestCanceled(Throwable throwable) {
        // Matches only an IOException, or a subclass, whose message is exactly "Canceled"; a null
        // message never matches.
        return (throwable instanceof IOException) && "Canceled".equals(throwable.getMessage());
    }

    private boolean hasNoInternetAvailable(Throwable throwable) {
        return (throwable instanceof UnknownHostException);
    }

    private boolean isConnectionTimeout(Throwable throwable) {
        return (throwable instanceof SocketTimeoutException);
    }

    /**
     * Re-emits a non-network error unchanged, so subscribers still receive the original exception.
     */
    private Observable<T> foward(Throwable throwable) {
        return Observable.error(throwable);
    }
}
