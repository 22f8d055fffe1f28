/*
 * Declares product and service counts plus float money totals for a purchase; Immutables generates
 * the value class from this interface.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface PurchaseSummary {
    int productsCount();
    int servicesCount();
    float totalAmountForProducts();
    float totalAmountForServices();
    float totalDiscountAmount();
    float shippingCost();
    float totalAmmount();
    float totalAmmountInCash();
}
