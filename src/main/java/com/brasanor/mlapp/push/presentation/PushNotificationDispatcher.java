/*
 * Hands a received data map to the PushNotificationsSource given at construction and returns its
 * Observable unchanged, keeping presentation code apart from how notifications are parsed.
 */
package com.brasanor.mlapp.push.presentation;

import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.domain.entities.PushNotification;

import java.util.Map;

import rx.Observable;

public class PushNotificationDispatcher {

    PushNotificationsSource source;

    public PushNotificationDispatcher(PushNotificationsSource source) {
        this.source = source;
    }

    public Observable<PushNotification> retrievePushNotification(Map<String, String> value) {

        return source.receivedNotification(value);
    }
}
