/*
 * Integer codes for each payment method kind, returned by paymentType() implementations.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

public interface PaymentTypes {

    int TYPE_CREDITCARD = 1;
    int TYPE_BANKSLIP = 0;
    int TYPE_PAYPAL = 2;
    int TYPE_CREDITCARD_OPEN = 3;

    int paymentType();
}
