/*
 * Gson model of one installment option: the number of installments, total and per-installment
 * amounts as text, discount details and a description.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PaymentPlanPayload {
    /**
     * quantity is the installment count, not a number of items.
     */
    @SerializedName("number_of_installments")
    public int quantity;

    @SerializedName("total_amount")
    public String totalValue;

    @SerializedName("amount_per_installment")
    public String totalPerInstalment;

    @SerializedName("discount_description")
    public DiscountDescriptionPayload discountDescription;

    public String description;
}
