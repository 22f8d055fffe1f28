/*
 * Fetches one fixed-size page of a customer's order history through ApiGee and emits each order as
 * an OrderInfo. The request is subscribed on the injected scheduler, and network errors pass
 * through the shared error transformer. Each order in the response is validated before mapping, so
 * a failing order is dropped from the stream instead of ending it.
 */
package com.brasanor.mlapp.features.orders.infrastructure;

import com.brasanor.mlapp.features.orders.domain.OrderInfo;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySearchCriteria;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorTransformer;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class OrdersHistoryInfrastructure implements OrdersHistorySource {

    /**
     * Every search asks for this many orders, and no page index is passed.
     */
    private static final int FIXED_PAGE_SIZE = 20;

    private ApiGee apiGee;

    private Scheduler ioScheduler;

    public OrdersHistoryInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<OrderInfo> search(OrdersHistorySearchCriteria criteria) {
        // A null criteria yields an error signal rather than a thrown exception.
        if (criteria == null) {
            return Observable.error(new IllegalArgumentException("Invalid search criteria"));
        }
        // Validation has to run before map, because the mapper dereferences delivery fields that
        // only the validator checks.
        return apiGee.getOrdersHistory(criteria.customerId(), FIXED_PAGE_SIZE)
                .subscribeOn(ioScheduler)
                .compose(NetworkingErrorTransformer.useDefault())
                .flatMap(ordersResponse -> Observable.from(ordersResponse.objects))
        .filter(singleOrderPayload -> OrdersHistoryPayloadValidations.validate(singleOrderPayload))
        .map(orderPayload -> OrdersHistoryPayloadMapper.map(orderPayload));
    }
}
