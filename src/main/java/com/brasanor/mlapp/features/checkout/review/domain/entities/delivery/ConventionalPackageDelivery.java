/*
 * Adds a day count, avalaibilityInDaysForDelivery, to PackageDelivery as an immutable value type
 * built with JDK classes only.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ConventionalPackageDelivery extends PackageDelivery {
    int avalaibilityInDaysForDelivery();
}
