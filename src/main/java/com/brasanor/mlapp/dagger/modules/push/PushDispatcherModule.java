/*
 * Dagger module that builds a screen-scoped PushNotificationDispatcher from the
 * PushNotificationsSource bound by the included PushNotificationSourceModule, one per scoped
 * component.
 */
package com.brasanor.mlapp.dagger.modules.push;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.presentation.PushNotificationDispatcher;

import dagger.Provides;

@dagger.Module(includes = PushNotificationSourceModule.class)
public class PushDispatcherModule {

    @ScreenScope
    @Provides
    PushNotificationDispatcher create(PushNotificationsSource source) {
        return new PushNotificationDispatcher(source);
    }
}
