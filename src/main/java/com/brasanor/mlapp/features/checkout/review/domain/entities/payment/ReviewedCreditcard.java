/*
 * Immutable credit card value: number, id, expiry month and year, issuer and owner name.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ReviewedCreditcard {
    String cardNumber();
    String creditcardId();
    int expirationMonth();
    int expirationYear();
    String issuer();
    String ownerName();
}
