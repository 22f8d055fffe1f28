/*
 * Contract for the rules screen, joining the empty-state, loading and network-error view roles;
 * onRulesLoaded supplies a function that takes the stream of rule view models and returns the
 * resulting Subscription.
 */
package com.brasanor.mlapp.features.rules.presentation;

import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface RulesView extends RxEmptyStateView, RxLoadingView, NetworkErrorReporterView{

    Func1<Observable<RuleViewModel>, Subscription> onRulesLoaded();
}
