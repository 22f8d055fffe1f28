/*
 * Holds the latest view model built from a domain PreconditionsExchangeCancellation. The presenter
 * creates one per request, calls setPrecondition for each item and reads getPreconditions on
 * completion. The getter stays null until the first setPrecondition call.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsExchangeCancellation;

public class PreconditionsViewModelMapper {

    private PreconditionsViewModel preconditions;

    public static PreconditionsViewModelMapper create() {
        return new PreconditionsViewModelMapper();
    }

    public PreconditionsViewModel getPreconditions() {
        return preconditions;
    }

    public void setPrecondition(PreconditionsExchangeCancellation preconditions) {
        this.preconditions = mapped(preconditions);
    }

    /**
     * The builder rejects a null text with a NullPointerException named "precondition", so blank
     * but non-null text passes through to the presenter's empty check.
     */
    public PreconditionsViewModel mapped(PreconditionsExchangeCancellation preconditions) {
        return ImmutablePreconditionsViewModel.builder()
                .precondition(preconditions.preconditions())
                .build();
    }

}
