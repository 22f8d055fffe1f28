/*
 * Declares a push notification for a product selection with an optional screen title, which
 * ImmutableProductSelectionPushNotification implements.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductSelectionPushNotification extends PushNotification {
    ProductSelection selection();
    @Nullable
    String providedScreenTitle();
}
