/*
 * Shared base of the help-desk view models, pairing an int type() with the TYPE_ codes 1 through
 * 10 that tell item kinds apart.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

public interface HelpDeskEventViewModel {

    int TYPE_SELLER_MESSAGE = 1;
    int TYPE_USER_MESSAGE = 2;
    int TYPE_MAGAZINE_MESSAGE = 3;
    int TYPE_AVAILABLE_MEDIATION = 4;
    int TYPE_AVAILABLE_SELLER_FEEDBACK = 5;
    int TYPE_DATE_EVENT = 6;
    int TYPE_MEDIATION_REQUIRED = 7;
    int TYPE_COMPLAINT_REQUESTED = 8;
    int TYPE_AVAILABLE_CANCEL_ORDER = 9;
    int TYPE_PROTOCOL_NUMBER = 10;

    /**
     * The generated builders accept any int here without checking it against the constants.
     */
    int type();

}
