/*
 * Immutable push variant adding no fields beyond those of PushNotification.
 */
package com.brasanor.mlapp.push.domain.entities;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ToOpenAppPushNotification extends PushNotification {

}
