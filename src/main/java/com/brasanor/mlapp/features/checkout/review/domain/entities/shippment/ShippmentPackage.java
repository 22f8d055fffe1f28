/*
 * Declares a shipment package: an int id, a float shipping price, a pickup-store flag, and a
 * delivery option that the builder rejects when null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.shippment;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.PackageDelivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ShippmentPackage {

    int packageId();

    float shippingPrice();

    boolean hasPickupStore();

    PackageDelivery deliveryOption();

}
