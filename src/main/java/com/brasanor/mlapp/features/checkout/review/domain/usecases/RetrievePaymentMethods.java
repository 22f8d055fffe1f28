/*
 * Exposes two payment-method queries, all methods or those for one basket, by forwarding to a
 * PaymentMethodsSource; both return an error Observable carrying NullPointerException when the
 * source is null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.usecases;

import android.support.annotation.NonNull;

import com.brasanor.mlapp.features.checkout.review.domain.PaymentMethodsSource;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.AvailablePaymentMethod;

import rx.Observable;

public class RetrievePaymentMethods {
    PaymentMethodsSource source;

    public RetrievePaymentMethods(PaymentMethodsSource source) {
        this.source = source;
    }

    public Observable<AvailablePaymentMethod> allAvaliable() {
        if(source == null) {
            return sourceNeed();
        }

        return source.fetchAllPaymentMethods();
    }

    public Observable<AvailablePaymentMethod> forBasket(String basketId) {
        if(source == null) {
            return sourceNeed();
        }

        // basketId is forwarded as given, with no null or empty check in this class.
        return source.fetchPaymentMethodsForBasket(basketId);
    }

    /**
     * Shared by both queries so a missing source is reported the same way, as an Observable error
     * rather than a thrown exception.
     */
    @NonNull
    private Observable<AvailablePaymentMethod> sourceNeed() {
        return Observable.error(new NullPointerException("Source cannot be null"));
    }
}
