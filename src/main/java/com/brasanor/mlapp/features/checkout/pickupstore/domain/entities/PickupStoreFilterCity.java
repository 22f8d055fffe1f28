/*
 * Immutable city name for a filter, created through the generated with(name) factory.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, allParameters = true, of = "with")
public interface PickupStoreFilterCity {
    String name();
}
