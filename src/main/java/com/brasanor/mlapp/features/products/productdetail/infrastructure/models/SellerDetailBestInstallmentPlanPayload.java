/*
 * Describes a seller's best installment plan: payment method, total and interest amounts, and the
 * per-installment amount and count.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SellerDetailBestInstallmentPlanPayload {
    @SerializedName("payment_method_description")
    public String paymentMethodDescription;
    @SerializedName("payment_method_id")
    public String paymentMethodId;
    /**
     * All amounts are boxed Floats, so a missing key leaves null, and callers must check for it
     * before doing arithmetic that unboxes.
     */
    @SerializedName("total_amount")
    public Float totalAmount;
    @SerializedName("interest_amount")
    public Float interestAmount;
    @SerializedName("installment_amount")
    public Float installmentAmount;
    @SerializedName("installment_quantity")
    public Integer installmentQuantity;
}
