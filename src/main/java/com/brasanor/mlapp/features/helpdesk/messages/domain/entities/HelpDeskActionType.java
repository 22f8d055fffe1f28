/*
 * Action kinds carried by ChatAvailableInteraction events; each names something to enable.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

public enum HelpDeskActionType {
    ENABLE_CANCEL_ORDER,
    ENABLE_REQUEST_MEDIATION,
    ENABLE_SELLER_FEEDBACK
}
