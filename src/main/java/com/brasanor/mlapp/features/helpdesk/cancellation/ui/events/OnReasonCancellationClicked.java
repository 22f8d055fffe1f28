/*
 * Carries one CancellationReasonsViewModel reference, given at construction and returned by the
 * getter. The reference is stored exactly as passed, so a null argument is returned as null.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui.events;

import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsViewModel;

public class OnReasonCancellationClicked {
    private CancellationReasonsViewModel reasonCancellation;

    public OnReasonCancellationClicked(CancellationReasonsViewModel reasonCancellation) {
        this.reasonCancellation = reasonCancellation;
    }

    public CancellationReasonsViewModel getReasonCancellation() {
        return reasonCancellation;
    }
}
