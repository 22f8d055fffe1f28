/*
 * Drives a PreconditionsView through one fetch of either cancellation or exchange terms. Each
 * request cancels any running subscription, installs a fresh mapper and shows loading. Every
 * emitted item overwrites the mapper's view model, and completion renders it or the empty state.
 * Errors hide loading and show the empty state. attach must precede a request for the view to see
 * it, and detach drops the view and cancels the current subscription.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.RetrievePreconditions;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Singleton
public class PreconditionsPresenter {

    private PreconditionsView preconditionsView;
    private PreconditionsViewModelMapper mapper;
    /**
     * Holds only the latest request; each get method replaces it after unsubscribing the old one.
     */
    private Subscription subscription;
    private RetrievePreconditions retrievePreconditions;
    private Scheduler uiScheduler;

    @Inject
    public PreconditionsPresenter(UISchedulerFactory factory,
                                  RetrievePreconditions retrievePreconditions) {
        this.retrievePreconditions = retrievePreconditions;
        this.uiScheduler = factory.create();
    }

    // Delivers results on the calling thread
    public PreconditionsPresenter(RetrievePreconditions retrievePreconditions) {
        this.retrievePreconditions = retrievePreconditions;
        this.uiScheduler = Schedulers.immediate();
    }

    public void attach(PreconditionsView preconditionsView) {
        this.preconditionsView = preconditionsView;
    }

    /**
     * Nulling the view first means any callback that still arrives is ignored by the null checks
     * in notifyResults and notifyError.
     */
    public void detach() {
        this.preconditionsView = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void getPreconditionsCancellation() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // The lambdas read the mapper field rather than a captured copy, so a new mapper here also
        // discards any value left by an earlier request.
        mapper = PreconditionsViewModelMapper.create();

        // With no attached view, the request still runs but nothing is shown.
        if (this.preconditionsView != null)
            this.preconditionsView.showLoadingContent();

        // The previous subscription was unsubscribed above; only the latest one is cancelled by
        // detach.
        subscription = retrievePreconditions.executeCancellation()
                .observeOn(this.uiScheduler)
                .subscribe(preconditions -> {
                            // Called once per emitted item, so if several arrive only the last one
                            // is shown on completion.
                            mapper.setPrecondition(preconditions);
                        },
                        throwable -> notifyError(throwable),
                        () -> notifyResults());
    }


    public void getPreconditionsExchange() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        mapper = PreconditionsViewModelMapper.create();

        if (this.preconditionsView != null)
            this.preconditionsView.showLoadingContent();

        subscription = retrievePreconditions.executeExchange()
                .observeOn(this.uiScheduler)
                .subscribe(preconditions -> {
                            mapper.setPrecondition(preconditions);
                        },
                        throwable -> notifyError(throwable),
                        () -> notifyResults());
    }

    /**
     * Runs only on completion; if nothing was emitted, getPreconditions returns null and the empty
     * state is shown.
     */
    private void notifyResults() {
        if (this.preconditionsView != null) {
            PreconditionsViewModel preconditions = mapper.getPreconditions();

            // A null view model or a blank text, as judged by isNullOrEmpty, both lead to the
            // empty state instead of rendering the text.
            if (preconditions == null || Preconditions.isNullOrEmpty(preconditions.precondition())) {
                this.preconditionsView.showEmptyState();
            } else {
                this.preconditionsView.showPreconditions(preconditions);
            }

            this.preconditionsView.hideLoading();
        }
    }

    /**
     * The error value does not affect the outcome: any failure ends in the same hidden loading
     * plus empty state.
     */
    private void notifyError(Throwable throwable) {
        if (this.preconditionsView != null) {
            this.preconditionsView.hideLoading();
            this.preconditionsView.showEmptyState();
        }
    }

}
