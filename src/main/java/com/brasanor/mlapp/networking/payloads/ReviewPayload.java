/*
 * Holds the checkout review data read from JSON: the basket, address, credit card, installment
 * plans, payment method id and pickup store, each exposed through a getter and none through a
 * setter. Each JSON key matches its field name unless @SerializedName renames it, as with
 * creditcard, installment_plan and payment_method_id.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentPlan;
import com.brasanor.mlapp.legacy.bean.PickupStore;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of an instance also needs Basket, Address,
 * CreditCard, PickupStore, PaymentPlan and the list implementation to be serializable; if any is
 * not, writing fails with NotSerializableException.
 */
public class ReviewPayload implements Serializable {
    private Basket basket;
    private Address address;
    @SerializedName("creditcard")
    CreditCard creditCard;
    @SerializedName("installment_plan")
    private List<PaymentPlan> installmentPlan;
    @SerializedName("payment_method_id")
    private String paymentMethodId;
    private PickupStore store;

    public Basket getBasket() {
        return basket;
    }

    public Address getAddress() {
        return address;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public List<PaymentPlan> getInstallmentPlan() {
        return installmentPlan;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public PickupStore getStore() { return store; }
}
