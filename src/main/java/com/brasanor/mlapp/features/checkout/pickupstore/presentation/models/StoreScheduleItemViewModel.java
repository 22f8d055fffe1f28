/*
 * Serializable day, open and close triple, created through with(day, open, close), which throws
 * NullPointerException naming any null argument.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable(builder = false, copy = false)
@Value.Style(allParameters = true, of = "with", jdkOnly = true)
public interface StoreScheduleItemViewModel extends Serializable {

    String day();
    String open();
    String close();
}
