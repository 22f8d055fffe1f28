/*
 * Static helpers that hand an Observable to UI code: uiFunction builds the function that
 * subscribes on the main thread, and bind applies it.
 */
package com.brasanor.mlapp.features.shared;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Some tools to help RxJava and UI interaction.
 */
public class RxUi {

    public static <T> Subscription bind(Observable<T> observable, Func1<Observable<T>, Subscription> uiFunc) {
        return uiFunc.call(observable);
    }

    public static <T> Func1<Observable<T>, Subscription> uiFunction(Action1<T> uiAction) {
        // A no-op completion action lets callers omit done.
        return uiFunction(uiAction, () -> {});
    }

    public static <T> Func1<Observable<T>, Subscription> uiFunction(Action1<T> uiAction, Action0 done) {
        // Items, completion and errors arrive on the Android main thread; an error is only logged
        // by its message and ends the stream.
        return observable -> observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(uiAction, t -> Timber.e(t.getMessage()), done);
    }

}
