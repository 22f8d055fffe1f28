/*
 * Serializable value pairing one state with a list of cities, created through with(state, cities).
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

import java.io.Serializable;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(builder = false, copy = false)
@Value.Style(allParameters = true, of = "with", jdkOnly = true)
public interface PickupStoreFilterViewModel extends Serializable {

    String state();
    /**
     * The generated class rejects null entries and stores the cities as an unmodifiable list.
     */
    List<String> cities();
}
