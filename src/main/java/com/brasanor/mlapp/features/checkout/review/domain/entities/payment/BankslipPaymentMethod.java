/*
 * Adds nothing to SelectedPaymentMethod; its immutable builder requires id and paymentForm.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface BankslipPaymentMethod extends SelectedPaymentMethod {

}
