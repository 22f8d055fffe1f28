package com.brasanor.mlapp.features.shared.emptystate;

import rx.Observable;

/**
 * Matches a sequence to ignore content emissions from {@code Observable#onNext(Object)} and
 * affect the consumer, the UI, when {@code Observable#onError(Throwable)} is called.
 *
 * For this designated case, the action is to display a "empty state" {@link EmptyStatePresenter}
 */
public class EmptyStateOnError<T> implements Observable.Transformer<T, T> {

    private EmptyStatePresenter emptyStatePresenter;
    /**
     * Turned off by the first item and turned back on at each subscription, so errors are ignored
     * only after an emission in the current subscription.
     */
    private boolean enabled = true;

    private EmptyStateOnError(EmptyStatePresenter emptyStatePresenter) {
        this.emptyStatePresenter = emptyStatePresenter;
    }

    public static <T> EmptyStateOnError<T> with(EmptyStatePresenter presenter) {
        return new EmptyStateOnError<>(presenter);
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable
                .doOnSubscribe(() -> enabled = true)
                .doOnNext(t -> enabled = false)
                .doOnError(t -> {
                    // Shows the empty state only if the stream failed before emitting anything;
                    // the error still reaches downstream.
                    if (enabled) emptyStatePresenter.showEmptyState();
                });
    }
}
