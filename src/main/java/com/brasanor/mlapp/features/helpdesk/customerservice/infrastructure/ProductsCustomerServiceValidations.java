/*
 * Static check used to drop tickets: a ticket passes only when both it and its topic details are
 * non-null.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure;

import com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.models.TicketItemPayload;
import com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.models.TopicDetailsPayload;

public class ProductsCustomerServiceValidations {
    public static boolean validate(TicketItemPayload payload) {
        // The && short-circuits, so a null payload returns false before getTopicDetails is called.
        return payload != null && hasTopicDetails(payload.getTopicDetails());
    }

    private static boolean hasTopicDetails(TopicDetailsPayload topicDetailsPayload) {
        return topicDetailsPayload != null;
    }
}
