/*
 * Singleton use case that forwards each call to the injected source and returns an empty stream
 * when no source was supplied.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.domain;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrievePreconditions {
    private PreconditionsSource repository;

	@Inject public RetrievePreconditions(PreconditionsSource repository) {
		this.repository = repository;
	}

	public Observable<PreconditionsExchangeCancellation> executeCancellation() {
        // Observable.empty() completes without emitting, so subscribers see no value and no error.
        return repository == null ? Observable.empty() : repository.getPreconditionsCancellation();
	}

	public Observable<PreconditionsExchangeCancellation> executeExchange() {
		return repository == null ? Observable.empty() : repository.getPreconditionsExchange();
	}
}
