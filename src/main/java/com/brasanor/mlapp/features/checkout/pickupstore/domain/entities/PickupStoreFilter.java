/*
 * Immutable state with its list of cities, created only through the generated with(state, cities)
 * factory because no builder is generated.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, allParameters = true, of = "with")
public interface PickupStoreFilter {

    String state();

    List<PickupStoreFilterCity> cities();

}
