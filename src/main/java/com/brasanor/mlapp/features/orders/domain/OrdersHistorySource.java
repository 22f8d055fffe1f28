/*
 * Port that streams a customer's orders as OrderInfo values.
 */
package com.brasanor.mlapp.features.orders.domain;

import rx.Observable;

public interface OrdersHistorySource {

    Observable<OrderInfo> search(OrdersHistorySearchCriteria criteria);
}
