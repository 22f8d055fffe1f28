/*
 * Immutable recipient with a full name and an identifier document, both marked as parameters so
 * the Immutables of factory takes them in that order.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DeliveryRecipient {

    @Value.Parameter
    String fullName();

    @Value.Parameter
    String identifierDocument();

}
