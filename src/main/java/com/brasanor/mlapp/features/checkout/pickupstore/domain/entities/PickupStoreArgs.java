/*
 * Serializable immutable value with a required package number and optional coordinates, zipcode,
 * city, state and district, built through the nested Builder that extends the generated one.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface PickupStoreArgs extends Serializable {
  int packageNumber();
  @Nullable Double latitude();
  @Nullable Double longitude();
  @Nullable String zipcode();
  @Nullable String city();
  @Nullable String state();
  @Nullable String district();

  class Builder extends ImmutablePickupStoreArgs.Builder {}
}
