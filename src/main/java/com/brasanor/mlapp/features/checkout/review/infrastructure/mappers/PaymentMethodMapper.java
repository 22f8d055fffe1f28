/*
 * Converts one item of the payment-methods response into an immutable AvailablePaymentMethod. It
 * copies the id, legacy id, name and validity flag, and compiles the item's regex into the issuer
 * Pattern when a regex is present.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.AvailablePaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutableAvailablePaymentMethod;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentMethodsPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.regex.Pattern;

public class PaymentMethodMapper {

    public static AvailablePaymentMethod map(PaymentMethodsPayload.Item payload) {
        return ImmutableAvailablePaymentMethod.builder()
                .methodId(payload.id)
                .legacyId(payload.legacyId)
                .name(payload.name)
                .isValid(payload.valid)
                .issuerPattern(patternOrNothing(payload))
                .build();
    }

    /**
     * Yields null for a null or empty regex. A malformed non-empty regex makes Pattern.compile
     * throw PatternSyntaxException, which propagates out of map.
     */
    private static Pattern patternOrNothing(PaymentMethodsPayload.Item payload) {
        return Preconditions.isNullOrEmpty(payload.regex) ? null
                : Pattern.compile(payload.regex);
    }
}
