/*
 * Lists the kinds of delivery a PackageDelivery's type() may report.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

public enum SupportedDeliveryType {
    CONVENTIONAL,
    SCHEDULED,
    PICKUP_STORE;
}
