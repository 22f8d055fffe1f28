/*
 * Closed set of payment forms a selected method may report.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

public enum SupportedPaymentForm {
    CREDITCARD,
    BANK_SLIP,
    PAYPAL
}
