/*
 * Implements the preconditions source on top of the mobile API. Each stream subscribes to its
 * endpoint on the IO scheduler, unwraps the inner preconditions payload, drops payloads that fail
 * validation, and builds an immutable value from the text that remains. Both methods run the same
 * pipeline, so only the endpoint differs. A response that fails validation completes the stream
 * without emitting a value.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.ImmutablePreconditionsExchangeCancellation;
import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsExchangeCancellation;
import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsSource;
import com.brasanor.mlapp.networking.LabsMobileAPI;

import rx.Observable;
import rx.Scheduler;

public class PreconditionsGateway implements PreconditionsSource {
    private LabsMobileAPI mobileAPI;
    private Scheduler ioScheduler;

    public PreconditionsGateway(LabsMobileAPI mobileAPI, Scheduler ioScheduler) {
        this.mobileAPI = mobileAPI;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<PreconditionsExchangeCancellation> getPreconditionsCancellation() {
        // The filter runs before the builder because the builder throws on null text; filtering
        // first means a bad payload ends the stream without a value instead of with an error. The
        // map and filter steps run on whichever thread emits, because no observeOn follows.
        return mobileAPI.getPreconditionsCancellation()
                .subscribeOn(ioScheduler)
                .map(preconditionsCancellationObjectPayload -> preconditionsCancellationObjectPayload.getPreconditions())
                .filter(payload -> PreconditionsValidations.validate(payload))
                .map(payload -> ImmutablePreconditionsExchangeCancellation
                        .builder()
                        .preconditions(payload.getPreconditions())
                        .build());
    }

    @Override
    public Observable<PreconditionsExchangeCancellation> getPreconditionsExchange() {
        // Same pipeline as the cancellation stream, fed by the exchange endpoint.
        return mobileAPI.getPreconditionsExchange()
                .subscribeOn(ioScheduler)
                .map(preconditionsExchangeObjectPayload -> preconditionsExchangeObjectPayload.getPreconditions())
                .filter(payload -> PreconditionsValidations.validate(payload))
                .map(payload -> ImmutablePreconditionsExchangeCancellation
                        .builder()
                        .preconditions(payload.getPreconditions())
                        .build());
    }
}
