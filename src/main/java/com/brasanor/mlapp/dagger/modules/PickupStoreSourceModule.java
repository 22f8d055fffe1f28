/*
 * Binds PickupStoreSource to PickupStoresInfrastructure, made from the ApiGee client and a
 * scheduler from IOSchedulerFactory. Unlike the sibling modules, its provider method is named
 * provides, and its provider class calls it by that name.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.PickupStoreSource;
import com.brasanor.mlapp.features.checkout.pickupstore.infrastructure.PickupStoresInfrastructure;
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
public class PickupStoreSourceModule {
    // A single instance per component because of @Singleton.
    @Provides
    @Singleton
    PickupStoreSource provides(ApiGee apiGee, IOSchedulerFactory factory) {
        return new PickupStoresInfrastructure(apiGee, factory.create());
    }
}
