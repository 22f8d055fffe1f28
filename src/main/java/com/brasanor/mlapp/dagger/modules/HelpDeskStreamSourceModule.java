/*
 * Binds HelpDeskEventsSource to HelpDeskStreamInfrastructure, constructed with the ApiGee client
 * and a scheduler made by the injected IOSchedulerFactory, both reached through the included
 * modules.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.HelpDeskStreamInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {
                ApiGeeModule.class,
                SchedulersModule.class,
        }
)
public class HelpDeskStreamSourceModule {
    // @Singleton: the component builds this source once and hands the same object to every
    // consumer.
    @Provides
    @Singleton
    HelpDeskEventsSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new HelpDeskStreamInfrastructure(apiGee, factory.create());
    }
}
