/*
 * Binds ProductReviewsSource to a ProductReviewsInfrastructure built from the graph's ApiGee and
 * the result of IOSchedulerFactory.create().
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.ProductReviewsInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Including these modules brings in the ApiGee and IOSchedulerFactory bindings that create below
 * depends on.
 */
@Module(includes = {
        ApiGeeModule.class,
        SchedulersModule.class
})
public class ProductReviewsSourceModule {

    // Under singleton scope the component calls this once and keeps the returned source for all
    // later injections.
    @Provides @Singleton
    ProductReviewsSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ProductReviewsInfrastructure(apiGee, factory.create());
    }
}
