package com.brasanor.mlapp.features.shared.emptystate;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Definitions for the empty state UI features.
 */
public interface RxEmptyStateView {

    /**
     * Function that supplies a space of execution for the declared side effect by the consumer,
     * when the {@link Observable} matches.
     * The bellow code is sintax candy for ignoring {@link Throwable} handling through this API.
     * <code>
     *     Func1&#60;Observable&#60;T&#62;, Subscription&#62; uiFunction ...
     *     Observable&#60;T&#62; tObservable ...
     *     RxUi.bind(tObservable, uiFunction);
     * </code>
     *
     */
    Func1<Observable<Unit>, Subscription> showEmptyState();

    /**
     * Counterpart of showEmptyState, bound to the hide events.
     */
    Func1<Observable<Unit>, Subscription> hideEmptyState();
}
