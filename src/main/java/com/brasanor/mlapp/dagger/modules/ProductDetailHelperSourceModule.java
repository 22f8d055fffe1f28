/*
 * Binds ProductDetailHelperSource to a ProductDetailHelperInfrastructure. It hands the constructor
 * the graph's ApiGee and the object returned by IOSchedulerFactory.create().
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productdetail.domain.ProductDetailHelperSource;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.ProductDetailHelperInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * ApiGeeModule and SchedulersModule are included so both parameters of create can be resolved
 * wherever this module is installed.
 */
@Module(includes = {
        ApiGeeModule.class,
        SchedulersModule.class
})
public class ProductDetailHelperSourceModule {

    // Singleton scope lets the component reuse one instance, so the IOSchedulerFactory is asked
    // for a new object only on the first request.
    @Provides @Singleton
    ProductDetailHelperSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ProductDetailHelperInfrastructure(apiGee, factory.create());
    }
}
