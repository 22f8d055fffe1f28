/*
 * Fetches cancellation reasons from ApiGee and turns the single response payload into a stream of
 * domain items. The request is subscribed on the injected I/O scheduler and passed through the
 * shared networking error transformer. It is then split into one emission per reason and filtered
 * by CancellationReasonsValidations, and each payload that passes is built into an
 * ImmutableCancellationReasonItem.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure;

import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonItem;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.ImmutableCancellationReasonItem;
import com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models.CancellationReasonItemPayload;
import com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models.CancellationReasonsPayload;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorTransformer;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class CancellationReasonsInfrastructure implements CancellationReasonsSource {
    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public CancellationReasonsInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<CancellationReasonItem> getCancellationReasons() {
        // Filtering must come before mapping. validate drops null payloads, and those whose id or
        // description Preconditions.isNullOrEmpty flags, before the builder sees them, and the
        // builder throws NullPointerException on a null field. The explicit cast makes map yield
        // Observable<CancellationReasonItem>, because Java generics are invariant.
        return apiGee.getCancellationReasons()
                .subscribeOn(ioScheduler)
                .compose(NetworkingErrorTransformer.<CancellationReasonsPayload>useDefault())
                .flatMap(result -> Observable.from(result.getReasons()))
                .filter(CancellationReasonsValidations::validate)
                .map((CancellationReasonItemPayload cancellationReasonItem) -> (CancellationReasonItem) ImmutableCancellationReasonItem.builder()
                        .id(cancellationReasonItem.getId())
                        .description(cancellationReasonItem.getDescription())
                        .build());
    }
}
