/*
 * Declares one call that turns a push message's string key-value data into an Observable of
 * PushNotification values.
 */
package com.brasanor.mlapp.push.domain;

import com.brasanor.mlapp.push.domain.entities.PushNotification;

import java.util.Map;

import rx.Observable;

public interface PushNotificationsSource {

    Observable<PushNotification> receivedNotification(Map<String, String> data);

}
