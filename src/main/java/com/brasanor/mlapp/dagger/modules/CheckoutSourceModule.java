/*
 * Binds ReviewPurchaseSource to ReviewPurchaseInfrastructure, built from the ApiGee client and a
 * scheduler made by IOSchedulerFactory; both inputs come from the included modules.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;
import com.brasanor.mlapp.features.checkout.review.infrastructure.ReviewPurchaseInfrastructure;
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
public class CheckoutSourceModule {
    // With @Singleton, the component creates one instance and reuses it for every request.
    @Provides
    @Singleton
    ReviewPurchaseSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        return new ReviewPurchaseInfrastructure(apiGee, factory.create());
    }
}
