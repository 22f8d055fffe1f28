/*
 * Rx helpers. nullable emits one null value. applySchedulers subscribes on the io scheduler and
 * delivers on the Android main thread. applyErrorHandler replaces any error with that single null
 * emission, so a failed source yields a null value instead of terminating the stream.
 */
package com.brasanor.mlapp.networking.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    public static <T> Observable<T> nullable() {
        return Observable.fromCallable(() -> null);
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> applyErrorHandler() {
        return observable -> observable.onErrorResumeNext(nullable());
    }
}
