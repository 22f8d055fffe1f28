/*
 * Places an order for a basket through the ApiGee completePurchase endpoint, with one method per
 * payment style. Each method reads the customer of the current user and builds a PurchaseBody with
 * that customer id, the payment method id and the plan id. It then enqueues the call with a
 * PurchaseListener and returns before the order is placed. Card payments add a payment info body,
 * while bankslip and PayPal send none.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.CreditCardPaymentViewModel;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.PurchaseListener;
import com.brasanor.mlapp.networking.payloads.OrderReceiptPayload;
import com.brasanor.mlapp.networking.payloads.output.PaymentInfoBody;
import com.brasanor.mlapp.networking.payloads.output.PurchaseBody;

import retrofit2.Call;

public class CompletePurchaseRequester {
    private ApiGee apiGee;
    /**
     * Overwritten with the current user's customer at the start of every purchase method, so it
     * holds whichever customer the latest purchase used.
     */
    private Customer customer;

    public CompletePurchaseRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void purchaseWithPreSavedCard(String basketId, String creditCardId, String cvv, String paymentMethod, int paymentPlanId) {
        // The chained lookup throws unless getCurrentUser() and its getCustomer() both return
        // non-null values, and the same holds in every purchase method.
        customer = UserManager.instance().getCurrentUser().getCustomer();
        PurchaseBody data = PurchaseBody.newBuilder()
                .customerId(customer.getId())
                .paymentMethodId(paymentMethod)
                .paymentPlanId(paymentPlanId)
                .body(PaymentInfoBody.newSavedCard()
                        .creditCardId(creditCardId)
                        .verifierDigits(cvv)
                        .build())
                .build();

        Call<OrderReceiptPayload> call = this.apiGee.completePurchase(basketId, data);
        call.enqueue(new PurchaseListener());
    }

    /**
     * Sends the full card details instead of a saved card id and reuses the payment method id as
     * the card type. For example, a paymentMethod of "visa" goes out both as paymentMethodId and
     * as cardType.
     */
    public void performPurchaseWithOpenCard(String basketId, CreditCardPaymentViewModel card, String cvv, String paymentMethod, int paymentPlanId) {
        customer = UserManager.instance().getCurrentUser().getCustomer();

        PurchaseBody data = PurchaseBody.newBuilder()
                .customerId(customer.getId())
                .paymentMethodId(paymentMethod)
                .paymentPlanId(paymentPlanId)
                .body(PaymentInfoBody.newOpenCard()
                        .cardHolderName(card.name())
                        .creditCardNumber(card.cardNumber())
                        .expiresMonth(card.expirationMonth())
                        .expiresYear(card.expirationYear())
                        .verifierDigits(cvv)
                        .cardType(paymentMethod)
                        .build())
                .build();

        Call<OrderReceiptPayload> call = this.apiGee.completePurchase(basketId, data);
        call.enqueue(new PurchaseListener());
    }

    /**
     * Here the bankslip argument is itself the payment method id. No payment info body is built,
     * so only the customer, method and plan are sent.
     */
    public void purchaseWithBankslip(String basketId, String bankslip, int paymentPlansId){
        customer = UserManager.instance().getCurrentUser().getCustomer();
        PurchaseBody data = PurchaseBody.newBuilder()
                .customerId(customer.getId())
                .paymentMethodId(bankslip)
                .paymentPlanId(paymentPlansId)
                .build();

        Call<OrderReceiptPayload> call = this.apiGee.completePurchase(basketId, data);
        call.enqueue(new PurchaseListener());
    }

    public void purchaseWithPaypal(String basketId, String paypal, int paymentPlansId) {
        customer = UserManager.instance().getCurrentUser().getCustomer();

        PurchaseBody data = PurchaseBody.newBuilder()
                .customerId(customer.getId())
                .paymentMethodId(paypal)
                .paymentPlanId(paymentPlansId)
                .build();

        Call<OrderReceiptPayload> call = this.apiGee.completePurchase(basketId, data);
        call.enqueue(new PurchaseListener());
    }

}
