/*
 * Holds no fields or behaviour, so an instance carries meaning only through its type.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui.events;

public class OnCancellationExchangeError {
}
