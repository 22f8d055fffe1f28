/*
 * Accepts a customer address only if it is non-null and each of id, street, number, village, city
 * and state is non-empty, and stops at the first missing field.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.CustomerAddressPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class ShippingAddressValidator {

    public static boolean validate(CustomerAddressPayload payload) {
        return  payload != null &&
                valid(payload.id) &&
                valid(payload.street) &&
                valid(payload.number) &&
                valid(payload.village) &&
                valid(payload.city) &&
                valid(payload.state);
    }

    private static boolean valid(String value) {
        return !Preconditions.isNullOrEmpty(value);
    }

}
