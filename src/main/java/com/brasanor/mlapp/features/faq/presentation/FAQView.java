/*
 * Contract for the FAQ screen. It combines the empty-state, loading and network-error views, and
 * onQuestionsLoaded turns the view-model stream into a Subscription.
 */
package com.brasanor.mlapp.features.faq.presentation;

import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface FAQView extends RxEmptyStateView, RxLoadingView, NetworkErrorReporterView {
	Func1<Observable<FAQViewModel>, Subscription> onQuestionsLoaded();
}
