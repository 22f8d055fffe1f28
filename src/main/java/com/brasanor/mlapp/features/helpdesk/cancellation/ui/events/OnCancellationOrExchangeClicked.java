/*
 * Wraps a single int type code, set once in the constructor and returned unchanged by getType.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui.events;

public class OnCancellationOrExchangeClicked {
    private int type;

    public OnCancellationOrExchangeClicked(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
