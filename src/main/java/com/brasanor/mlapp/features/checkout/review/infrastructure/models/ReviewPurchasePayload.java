/*
 * Gson model of a purchase review reply: the basket, an optional stored card, the chosen payment
 * method id and the installment plans offered.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewPurchasePayload {

    public BasketPayload basket;

    @Nullable
    public CreditcardPayload creditcard;

    @SerializedName("payment_method_id")
    public String paymentMethodId;

    @SerializedName("installment_plan")
    public List<PaymentPlanPayload> installmentPlan;
}
