/*
 * Search input holding only a customer id, built through a generated of(customerId) factory.
 */
package com.brasanor.mlapp.features.orders.domain;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, allParameters = true)
public interface OrdersHistorySearchCriteria {

    String customerId();
}
