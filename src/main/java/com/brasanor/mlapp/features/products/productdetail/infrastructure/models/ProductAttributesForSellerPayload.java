/*
 * Describes one seller's offer for a variation: identifiers, description, delivery availability,
 * prices and the best installment plan.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProductAttributesForSellerPayload {
    public String id;
    public String description;
    public String sku;
    @SerializedName("best_installment_plan")
    public SellerDetailBestInstallmentPlanPayload bestInstallmentPlanPayload;
    /**
     * The names run against the keys: priceFrom is filled from list_price and priceTo from price,
     * and both stay null when their key is absent.
     */
    @SerializedName("list_price")
    public Float priceFrom;
    @SerializedName("delivery_availability")
    public String deliveryAvailability;
    @SerializedName("price")
    public Float priceTo;
}
