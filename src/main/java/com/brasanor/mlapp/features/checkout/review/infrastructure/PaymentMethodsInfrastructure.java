/*
 * Implements PaymentMethodsSource over ApiGee: each fetch obtains a PaymentMethodsPayload
 * Observable and runs it through one shared pipeline that subscribes on the supplied I/O
 * scheduler, emits the payload's items one by one, drops those PaymentMethodValidator rejects and
 * maps the rest with PaymentMethodMapper. The two fetch methods differ only in which ApiGee call
 * they make.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure;

import com.brasanor.mlapp.features.checkout.review.domain.PaymentMethodsSource;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.AvailablePaymentMethod;
import com.brasanor.mlapp.features.checkout.review.infrastructure.mappers.PaymentMethodMapper;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentMethodsPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.validators.PaymentMethodValidator;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class PaymentMethodsInfrastructure implements PaymentMethodsSource {

    private ApiGee apiGee;
    private Scheduler ioScheduler;

    public PaymentMethodsInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<AvailablePaymentMethod> fetchAllPaymentMethods() {
        Observable<PaymentMethodsPayload> response = apiGee.paymentMethods();

        return response.compose(paymentMethodPipeline());
    }

    @Override
    public Observable<AvailablePaymentMethod> fetchPaymentMethodsForBasket(String basketId) {
        Observable<PaymentMethodsPayload> response = apiGee.paymentMethodsForBasket(basketId);

        return response.compose(paymentMethodPipeline());
    }

    /**
     * Returns a new Transformer per call. For a payload with three items where the validator
     * rejects one, subscribers receive two AvailablePaymentMethod emissions; an empty item list
     * completes with none. Errors from the call pass through unchanged.
     */
    private Observable.Transformer<PaymentMethodsPayload, AvailablePaymentMethod> paymentMethodPipeline() {
        return observable ->
                observable.subscribeOn(ioScheduler)
                          .flatMap(response -> Observable.from(response.items))
                          .filter(field -> PaymentMethodValidator.validate(field))
                          .map(checkoutField -> PaymentMethodMapper.map(checkoutField));
    }
}
