/*
 * Binds ScheduleDeliverySource to a ScheduleDeliveryInfrastructure. It is built from the graph's
 * ApiGee and the object produced by IOSchedulerFactory.create().
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliverySource;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.ScheduleDeliveryInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * These includes contribute the ApiGee and IOSchedulerFactory bindings needed by the create
 * parameters below.
 */
@Module(includes = {
        ApiGeeModule.class,
        SchedulersModule.class
})
public class ScheduleDeliveryModule {

    // With singleton scope the component runs this once; later requests receive the same
    // ScheduleDeliverySource.
    @Provides @Singleton
    ScheduleDeliverySource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ScheduleDeliveryInfrastructure(apiGee, factory.create());
    }
}
