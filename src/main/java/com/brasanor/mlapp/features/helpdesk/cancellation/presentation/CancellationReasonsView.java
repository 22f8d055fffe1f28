/*
 * Screen contract combining empty-state, loading and network-error views with a callback that
 * subscribes to the stream of reason view models and returns its Subscription.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.presentation;

import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface CancellationReasonsView extends RxEmptyStateView, RxLoadingView, NetworkErrorReporterView{
    Func1<Observable<CancellationReasonsViewModel>, Subscription> onReasonsLoaded();
}
