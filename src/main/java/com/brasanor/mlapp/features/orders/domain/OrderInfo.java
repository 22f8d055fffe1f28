/*
 * Describes one order as the history search emits it. Immutables generates ImmutableOrderInfo with
 * a builder but no copy methods, and the dates, the tracking step and the image list may be null.
 */
package com.brasanor.mlapp.features.orders.domain;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;
import org.threeten.bp.LocalDateTime;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface OrderInfo {

    String orderId();

    String orderNumber();

    @Nullable
    LocalDateTime expectedDeliveryDate();

    OrderStatus status();

    @Nullable
    DeliveryTrackingStep currentTrackingStep();

    @Nullable
    LocalDateTime alreadyDeliveredDate();

    @Nullable
    List<String> productsImages();

}
