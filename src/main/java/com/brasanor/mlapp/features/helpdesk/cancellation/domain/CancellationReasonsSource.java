/*
 * Contract that emits cancellation reasons individually through an Observable stream.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.domain;

import rx.Observable;

public interface CancellationReasonsSource {
    Observable<CancellationReasonItem> getCancellationReasons();
}
