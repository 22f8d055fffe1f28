/*
 * Binds ProductCustomerServiceSource to a ProductCustomerServiceInfrastructure. The infrastructure
 * is assembled from the graph's ApiGee and the object IOSchedulerFactory.create() returns.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceSource;
import com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.ProductCustomerServiceInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The included ApiGeeModule and SchedulersModule supply the two parameters of create; without them
 * those bindings must come from elsewhere in the component.
 */
@Module(includes = {
        ApiGeeModule.class,
        SchedulersModule.class
})
public class ProductsCustomerServiceSourceModule {

    // Singleton scope means the component invokes this once and shares the resulting source among
    // all injection points.
    @Provides @Singleton
    ProductCustomerServiceSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ProductCustomerServiceInfrastructure(apiGee, factory.create());
    }
}
