/*
 * Contract every selected payment method meets: id, payment form and installments.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import java.util.List;

public interface SelectedPaymentMethod {
    String id();
    SupportedPaymentForm paymentForm();
    List<PaymentInstallment> paymentInstallments();
}
