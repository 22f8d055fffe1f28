/*
 * Declares a push notification that carries a required order id.
 */
package com.brasanor.mlapp.push.domain.entities;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductOrderPushNotification extends PushNotification {
    String orderId();
}
