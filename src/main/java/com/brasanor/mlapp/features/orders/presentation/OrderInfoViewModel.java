package com.brasanor.mlapp.features.orders.presentation;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

/**
 * Immutables generates ImmutableOrderInfoViewModel from this class; jdkOnly keeps the generated
 * code free of Guava.
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class OrderInfoViewModel implements OrderHistoryType{


    /**
     * A processed order; PROCESSING is for OrderProcessingViewModel.
     */
    @Override
    public int getType() {
        return OrderHistoryType.PROCESSED;
    }

    public abstract String orderNumber();

    /**
     * May be null; every other reference value is required by the builder.
     */
    @Nullable
    public abstract String relatedStatusDate();

    // Id of the string resource describing the status of the order
    public abstract int orderStatusResId();

    // List of product image url
    public abstract List<String> listProductImageUrl();

    public abstract boolean hasDateUp();

    public abstract int textColorOrderStatusResId();

    public abstract boolean hasDateBottom();

    public abstract int orderId();

}
