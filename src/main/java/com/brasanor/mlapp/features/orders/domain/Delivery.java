/*
 * Immutable value pairing a delivery's purchased products list with its current tracking step.
 */
package com.brasanor.mlapp.features.orders.domain;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(
        jdkOnly = true)
public interface Delivery {
    List<PurchasedProductInfo> products();
    DeliveryTrackingStep trackingStatus();
}
