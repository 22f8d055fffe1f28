/*
 * Card payment model reporting payment type 1; Immutables generates its concrete class, using only
 * JDK collections because of jdkOnly.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class CreditCardPaymentViewModel extends PaymentMethodViewModel {
    public abstract String cardNumber();
    public abstract String name();

    /**
     * May be null when absent, so the generated builder does not require it.
     */
    @Nullable
    public abstract String idCreditCard();
    public abstract List<PaymentInstallmentsViewModel> paymentInstallmentsViewModel();


    public abstract int expirationMonth();
    public abstract int expirationYear();

    public abstract int iconResource();

    @Override
    public int paymentType() {
        return 1;
    }
}
