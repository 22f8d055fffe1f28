/*
 * Contract for the special offers screen: it combines the loading, empty-state, network-error and
 * refresh view capabilities that the presenter's transformers bind to, plus a callback for the
 * mapped offers.
 */
package com.brasanor.mlapp.features.products.promotions.presentation;

import com.brasanor.mlapp.features.products.promotions.presentation.models.SpecialOfferViewModel;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;
import com.brasanor.mlapp.features.shared.refreshcontent.RefreshableView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface SpecialOffersView extends RxLoadingView, RxEmptyStateView,
        NetworkErrorReporterView, RefreshableView {

    /**
     * The presenter hands this function and the view model stream to RxUi.bind and stores the
     * result among its subscriptions.
     */
    Func1<Observable<SpecialOfferViewModel>, Subscription> onOffersLoaded();
}
