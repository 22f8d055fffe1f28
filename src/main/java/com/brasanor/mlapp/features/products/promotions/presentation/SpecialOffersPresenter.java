/*
 * Presenter for the special offers screen. Binding a view wires each of five shared stream
 * transformers to that view. Each fetch pulls promotions from the source and runs them through
 * those same transformers. It then maps the whole list into view models and hands the resulting
 * stream to the view's offers callback. Binding must come first, because fetchOffers does nothing
 * on an unbound presenter. Every subscription made here is added to the presenter's subscription
 * holder.
 */
package com.brasanor.mlapp.features.products.promotions.presentation;

import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.domain.SpecialOffer;
import com.brasanor.mlapp.features.products.promotions.presentation.models.SpecialOfferViewModel;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import rx.Observable;

public class SpecialOffersPresenter extends ReactivePresenter<SpecialOffersView> {

    private PromotionsSource source;
    private NetworkErrorFeedback<SpecialOffer> networkErrorFeedback;
    private LoadingWhileFetching<SpecialOffer> loadingWhileFetching;
    private CoordinateRefreshWhenLoadingContent<SpecialOffer> coordinateRefresh;
    private ShowEmptyStateWhenMissingData<SpecialOffer> emptyStateWhenMissingData;
    private ShowEmptystateAtError<SpecialOffer> emptystateAtError;
    /**
     * Not injected: a new instance is created on every fetch (see fetchOffers).
     */
    private SpecialOffersViewModelMapper mapper;

    public SpecialOffersPresenter(PromotionsSource source,
                                  NetworkErrorFeedback networkErrorFeedback,
                                  LoadingWhileFetching loadingWhileFetching,
                                  CoordinateRefreshWhenLoadingContent coordinateRefresh,
                                  ShowEmptyStateWhenMissingData emptyStateWhenMissingData,
                                  ShowEmptystateAtError emptystateAtError) {
        this.source = source;
        this.networkErrorFeedback = networkErrorFeedback;
        this.loadingWhileFetching = loadingWhileFetching;
        this.coordinateRefresh = coordinateRefresh;
        this.emptyStateWhenMissingData = emptyStateWhenMissingData;
        this.emptystateAtError = emptystateAtError;
    }

    @Override
    public void bind(SpecialOffersView view) {
        super.bind(view);
        // Each transformer binds its view side here, and the same instances are later composed
        // into the fetch pipeline. networkErrorFeedback binds two separate subscriptions, one
        // reporter and one blank assigner.
        subscription().add(loadingWhileFetching.bindLoadingContent(view));
        subscription().add(networkErrorFeedback.bindNetworkingReporter(view));
        subscription().add(networkErrorFeedback.bindBlankAssigner(view));
        subscription().add(coordinateRefresh.bindRefreshableView(view));
        subscription().add(emptyStateWhenMissingData.bindEmptyStateView(view));
        subscription().add(emptystateAtError.bindEmptyStateView(view));
    }

    public void fetchOffers() {
        if (isBinded()) {
            // A new mapper is needed per fetch because the mapper appends to its own models list
            // and never clears it. Reusing one would return the earlier fetch's view models again,
            // ahead of the new ones.
            mapper = new SpecialOffersViewModelMapper();
            // Guarded by isBinded because view() is read here; on an unbound presenter the call is
            // ignored.
            subscription().add(RxUi.bind(executionPipeline(), view().onOffersLoaded()));
        }
    }

    /**
     * toList waits for the source to complete and gathers every offer, so the mapper sees the
     * whole sequence at once and can lay out cards and left/right pairs. flatMap then re-emits the
     * models one by one. An empty source gives an empty list, so nothing reaches the view's
     * callback.
     */
    private Observable<SpecialOfferViewModel> executionPipeline() {
        return source.fetchPromotions()
                .compose(networkErrorFeedback)
                .compose(loadingWhileFetching)
                .compose(coordinateRefresh)
                .compose(emptyStateWhenMissingData)
                .compose(emptystateAtError)
                .toList()
                .map(offers -> mapper.map(offers))
                .flatMap(offers -> Observable.from(offers));
    }
}
