/*
 * Abstract in-progress order entry whose getType always reports PROCESSING;
 * ImmutableOrderProcessingViewModel supplies its orderNumber.
 */
package com.brasanor.mlapp.features.orders.presentation;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class OrderProcessingViewModel implements OrderHistoryType {

    @Override
    public int getType() {
        return OrderHistoryType.PROCESSING;
    }

    public abstract String orderNumber();

}
