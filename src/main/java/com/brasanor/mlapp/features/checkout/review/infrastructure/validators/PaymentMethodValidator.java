/*
 * Accepts a payment method item only when it is non-null and both its id and name are non-empty
 * strings.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentMethodsPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class PaymentMethodValidator {

    public static boolean validate(PaymentMethodsPayload.Item payload) {
        return payload != null &&
                !Preconditions.isNullOrEmpty(payload.id) &&
                !Preconditions.isNullOrEmpty(payload.name);
    }
}
