/*
 * Binds DeliveryTypeSource to DeliveryTypeInfrastructure, which receives the ApiGee client and the
 * scheduler returned by IOSchedulerFactory.create(); the included modules supply both.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryTypeSource;
import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.DeliveryTypeInfrastructure;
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
public class DeliveryTypeRepositoryModule {
    // Scoped @Singleton, so the whole component shares one delivery-type source.
    @Provides
    @Singleton
    DeliveryTypeSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new DeliveryTypeInfrastructure(apiGee, factory.create());
    }
}
