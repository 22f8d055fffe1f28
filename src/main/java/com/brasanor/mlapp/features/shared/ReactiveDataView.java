/*
 * Joins the loading, empty-state and network-error view contracts with a results function for a
 * stream of data of type T.
 */
package com.brasanor.mlapp.features.shared;

import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * A View with specific definitions to process a piped data.
 */
public interface ReactiveDataView<T> extends RxLoadingView, RxEmptyStateView, NetworkErrorReporterView {
    /**
     * Takes the data stream and returns the Subscription it opens, so the caller holds it and can
     * cancel it.
     */
    Func1<Observable<T>, Subscription> results();
}
