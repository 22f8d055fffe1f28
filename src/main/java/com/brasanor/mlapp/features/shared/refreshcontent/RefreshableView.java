/*
 * Declares four view hooks, each a function that subscribes the view to a stream of Unit signals
 * and returns the resulting Subscription.
 */
package com.brasanor.mlapp.features.shared.refreshcontent;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface RefreshableView {
    Func1<Observable<Unit>, Subscription> showRefreshing();

    Func1<Observable<Unit>, Subscription> hideRefreshing();

    Func1<Observable<Unit>, Subscription> enableRefresh();

    Func1<Observable<Unit>, Subscription> disableRefresh();
}
