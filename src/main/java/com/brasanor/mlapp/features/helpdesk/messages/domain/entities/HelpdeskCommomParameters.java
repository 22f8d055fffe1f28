/*
 * Identifiers shared by request parameter types; ImmutableMessageToSellerParameters.Builder.from
 * copies all five from any implementation.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

public interface HelpdeskCommomParameters {

    String sellerId();

    String customerId();

    String orderId();

    String productId();

    int productOffset();
}
