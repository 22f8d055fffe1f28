/*
 * Turns one incoming data map into an Observable that emits the mapped notification if validation
 * passes; otherwise, or if validating or mapping throws, the stream just completes empty.
 */
package com.brasanor.mlapp.push.infrastructure;

import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.domain.entities.PushNotification;

import java.util.Map;

import rx.Observable;

public class PushNotificationInfrastructure implements PushNotificationsSource {
    @Override
    public Observable<PushNotification> receivedNotification(Map<String, String> payload) {
        return Observable.just(payload).filter(data -> PushNotificationValidations.validate(data)).map(data -> PushDataMapper.map(data)).onErrorResumeNext(Observable.empty());
    }
}
