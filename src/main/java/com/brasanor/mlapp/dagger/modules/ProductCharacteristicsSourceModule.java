/*
 * Binds ProductCharacteristicsSource to a ProductCharacteristcsInfrastructure. It builds that from
 * an ApiGee and the result of IOSchedulerFactory.create(), both supplied by the dependency graph.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductCharacteristicsSource;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.ProductCharacteristcsInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The two included modules are what let the graph resolve the ApiGee and IOSchedulerFactory
 * parameters below; dropping either leaves that parameter unbound unless the component provides it
 * elsewhere.
 */
@Module(includes = {
        ApiGeeModule.class,
        SchedulersModule.class
})
public class ProductCharacteristicsSourceModule {

    // Singleton scope makes the component keep the first result, so factory.create() runs once per
    // component instead of once per injection.
    @Provides @Singleton
    ProductCharacteristicsSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ProductCharacteristcsInfrastructure(apiGee, factory.create());
    }
}
