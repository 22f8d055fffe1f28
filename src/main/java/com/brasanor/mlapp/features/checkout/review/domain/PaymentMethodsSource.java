/*
 * Declares how payment methods are fetched as Rx Observable streams of AvailablePaymentMethod,
 * either for one basket id or for all.
 */
package com.brasanor.mlapp.features.checkout.review.domain;

import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.AvailablePaymentMethod;

import rx.Observable;

public interface PaymentMethodsSource {
	Observable<AvailablePaymentMethod> fetchPaymentMethodsForBasket(String basketId);
	Observable<AvailablePaymentMethod> fetchAllPaymentMethods();
}
