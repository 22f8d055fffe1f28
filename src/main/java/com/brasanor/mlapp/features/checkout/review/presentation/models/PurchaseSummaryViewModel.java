/*
 * Holds the totals and counts for the purchase summary, with view type 0 so that it can be told
 * apart from the order section's 13. Immutables generates the implementation.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PurchaseSummaryViewModel implements ReviewCheckoutViewModel {

    @Override
    public int viewType() {
        return 0;
    }

    /**
     * Money amounts are floats, so compare them with a tolerance rather than exact equality.
     */
    public abstract float shippingCost();
    public abstract float totalAmount();
    public abstract float totalAmountForProducts();
    public abstract float totalAmountForServices();
    public abstract float totalAmountInCash();
    public abstract float totalAmountDiscount();
    public abstract int productsCount();
    public abstract int servicesCount();


}
