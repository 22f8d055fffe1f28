/*
 * Immutable installment option: count, total, interest and per-installment amounts, plus a payment
 * method id and description, all required.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface SellerDetailBestInstallment {

    /**
     * Nothing here relates the amounts, so installmentQuantity times installmentAmount is not
     * checked against totalAmount.
     */
    @Value.Parameter
    int installmentQuantity();

    @Value.Parameter
    float totalAmount();

    @Value.Parameter
    float interestAmount();

    @Value.Parameter
    float installmentAmount();

    @Value.Parameter
    String paymentMethodId();

    @Value.Parameter
    String paymentMethodDescription();
}
