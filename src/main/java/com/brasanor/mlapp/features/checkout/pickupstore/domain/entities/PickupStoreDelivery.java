/*
 * Extends delivery information with a flag telling whether this delivery option is available.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryInformation;

public interface PickupStoreDelivery extends DeliveryInformation {
    boolean available();


}
