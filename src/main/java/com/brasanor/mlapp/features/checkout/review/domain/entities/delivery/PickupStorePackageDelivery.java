package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

/**
 * A delivery that have to be pick up at an store
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface PickupStorePackageDelivery extends PackageDelivery {
   /**
    * Counted in days; the interface places no bound on the value.
    */
   int avalaibilityInDaysForDelivery();
   StoreInformation storeInformation();
}
