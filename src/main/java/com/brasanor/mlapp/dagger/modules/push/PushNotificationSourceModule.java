/*
 * Dagger module binding the PushNotificationsSource interface to a new
 * PushNotificationInfrastructure, held once per ScreenScope component and consumed by
 * PushDispatcherModule.
 */
package com.brasanor.mlapp.dagger.modules.push;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.infrastructure.PushNotificationInfrastructure;

import dagger.Provides;

@dagger.Module
public class PushNotificationSourceModule {

    @ScreenScope
    @Provides
    PushNotificationsSource create() {
        return new PushNotificationInfrastructure();
    }
}
