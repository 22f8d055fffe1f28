/*
 * Screens parsed payloads before they are mapped. validate accepts a store only when every field
 * the mapper needs non-null is present, strings pass Preconditions.isNullOrEmpty, and all address
 * fields are set. Phones and schedules are not checked.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.infrastructure;

import com.brasanor.mlapp.utils.Preconditions;

public class PickupStoreValidations {
    public static boolean validate(PickupStorePayload.Store store) {
        // The && chain stops at the first failed check, so a null store or address is never
        // dereferenced.
        return store != null
                && store.getId() != null
                && !Preconditions.isNullOrEmpty(store.getCustomerCost())
                && store.getShippingTime() != null
                && store.getDistributionCenterId() != null
                && store.getDistance() != null
                && store.getLatitude() != null
                && store.getLongitude() != null
                && validateAddress(store.getAddress());
    }

    private static boolean validateAddress(PickupStorePayload.StoreAddress address) {
        // District is required here even though the mapper stores it as the area attribute.
        return address != null
                && !Preconditions.isNullOrEmpty(address.getStreet())
                && !Preconditions.isNullOrEmpty(address.getCity())
                && !Preconditions.isNullOrEmpty(address.getState())
                && !Preconditions.isNullOrEmpty(address.getZipcode())
                && !Preconditions.isNullOrEmpty(address.getDistrict())
                && address.getNumber() != null;
    }

    public static boolean validateFilter(PickupStorePayload.Filter filter) {
        return filter != null
                && !Preconditions.isNullOrEmpty(filter.getState())
                && !Preconditions.isNullOrEmpty(filter.getCities());
    }
}
