/*
 * Loads pickup stores and their filters for the pickup-store screen and tells an attached view
 * what to show. A request first streams stores into a new mapper; when that stream completes it
 * starts the filters stream, and when that completes it hands both lists to the view. Only one
 * subscription is held, so a new request or detach cancels whichever stream is running. Every
 * callback checks the view for null, so results that arrive after detach are dropped.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.RetrievePickupStores;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreArgs;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PickupStorePresenter {

    RetrievePickupStores useCase;
    private Scheduler uiScheduler;
    private Subscription subscription;

    PickupStoreView pickupStoreView;
    private PickupStoreMapper mapper;

    @Inject
    public PickupStorePresenter(UISchedulerFactory factory, RetrievePickupStores useCase) {
        this.useCase = useCase;
        this.uiScheduler = factory.create();
    }

    /**
     * With the immediate scheduler, observeOn adds no thread hop and callbacks run on the thread
     * that emits them.
     */
    public PickupStorePresenter(RetrievePickupStores useCase) {
        this.useCase = useCase;
        this.uiScheduler = Schedulers.immediate();
    }

    public void attach(PickupStoreView pickupStoreView) {
        this.pickupStoreView = pickupStoreView;
    }

    /**
     * Drops the view first so late callbacks are ignored; the current stores or filters
     * subscription is cancelled.
     */
    public void detach() {
        pickupStoreView = null;
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Cancels any request still running before starting a new one, so two requests never write
     * into the same mapper.
     */
    public void getPickupStores(String item, PickupStoreArgs pickupStoreArgs) {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // A new mapper per request keeps stores and filters from an earlier request out of this
        // one.
        mapper = PickupStoreMapper.create();

        if (pickupStoreView != null) pickupStoreView.showLoadingContent();

        // Completion of the stores stream is what triggers the filters request, so filters are
        // only fetched after every store has arrived without error.
        subscription = useCase.getPickupStores(item, pickupStoreArgs)
                .observeOn(uiScheduler)
                .subscribe(pickupStore -> addStore(pickupStore),
                        throwable -> notifyError(throwable),
                        () -> getFilters(item, pickupStoreArgs));
    }

    private void getFilters(String item, PickupStoreArgs pickupStoreArgs) {
        if (!Preconditions.isNullOrEmpty(mapper.getFilters()))
            mapper.getFilters().clear();

        // Replaces the stores subscription, which has already completed, so that detach or a new
        // request can still cancel the filters stream.
        subscription = useCase.getFilters(item, pickupStoreArgs).observeOn(uiScheduler)
                .subscribe(pickupStoreFilter -> addFilter(pickupStoreFilter),
                        throwable -> notifyError(throwable),
                        () -> notifyResults());
    }

    private void addStore(PickupStore pickupStore) {
        if (mapper != null)
            mapper.add(pickupStore);
    }

    private void addFilter(PickupStoreFilter filter) {
        if (mapper != null)
            mapper.add(filter);
    }

    /**
     * An error in either stream ends the chain: loading is hidden but neither results nor the
     * empty state are shown, and an error in the stores stream means filters are never requested.
     */
    private void notifyError(Throwable throwable) {
        Timber.e(throwable.getMessage());
        if (pickupStoreView != null) pickupStoreView.hideLoading();
    }

    /**
     * A null or empty store list shows the empty state instead; the filters passed in either
     * branch may be null if none were emitted.
     */
    private void notifyResults() {
        if (pickupStoreView != null) {
            List<PickupStoreViewModel> pickupStores = mapper.getPickupStores();
            if (Preconditions.notNullOrEmpty(pickupStores)) {
                pickupStoreView.showResults(pickupStores, mapper.getFilters());
                pickupStoreView.hideEmptyState();
            }
            else {
                pickupStoreView.showEmptyState(mapper.getFilters());
            }
            // Runs in both branches so the loading indicator is cleared whether or not stores were
            // found.
            pickupStoreView.hideLoading();
        }
    }

}
