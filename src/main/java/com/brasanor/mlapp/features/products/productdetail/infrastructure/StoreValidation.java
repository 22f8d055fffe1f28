/*
 * Accepts a store item only when it has a non-zero id, coordinates and street number, a distance,
 * and a complete address. validate checks the identity and location data, and delegates the
 * address fields to validateAddress.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.StoreItemPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class StoreValidation {

    public static boolean validate(StoreItemPayload store) {
        // Zero counts as missing for id, latitude and longitude, while distance only has to be
        // non-null.
        return store != null &&
                store.id != 0 &&
                store.distance != null &&
                store.latitude != 0 &&
                store.longitude != 0 &&
                validateAddress(store);
    }

    private static boolean validateAddress(StoreItemPayload store) {
        // Repeating the null check keeps this method null-safe when called on its own.
        return store != null &&
                !Preconditions.isNullOrEmpty(store.street) &&
                !Preconditions.isNullOrEmpty(store.city) &&
                !Preconditions.isNullOrEmpty(store.state) &&
                !Preconditions.isNullOrEmpty(store.zipcode) &&
                !Preconditions.isNullOrEmpty(store.district) &&
                (store.number != 0);
    }
}
