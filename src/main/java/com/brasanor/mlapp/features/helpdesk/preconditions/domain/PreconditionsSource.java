/*
 * Supplies two RxJava streams that both emit the same single-string value type, one for
 * cancellation and one for exchange.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.domain;

import rx.Observable;

public interface PreconditionsSource {
	Observable<PreconditionsExchangeCancellation> getPreconditionsCancellation();
	Observable<PreconditionsExchangeCancellation> getPreconditionsExchange();
}
