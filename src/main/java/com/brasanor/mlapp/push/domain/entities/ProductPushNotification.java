/*
 * Declares a product push notification with a required product id and optional recommendation and
 * partner ids.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(
        jdkOnly = true,
        with = "",
        newBuilder = "create")
public interface ProductPushNotification extends PushNotification {
    String productId();

    @Nullable
    String recommendationId();

    /**
     * Boxed so that a missing partner id can be null.
     */
    @Nullable
    Integer partnerId();
}
