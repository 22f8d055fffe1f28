/*
 * Binds PromotionsSource for a screen-scoped Dagger graph to a HomePromotionsInfrastructure built
 * from the injected ApiGee and RxJava's io scheduler.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.infrastructure.HomePromotionsInfrastructure;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.Module;
import dagger.Provides;

import rx.schedulers.Schedulers;

@Module
public class HomePromotionsModule {

    @Provides
    @ScreenScope
    public PromotionsSource create(ApiGee apiGee) {
        // Schedulers.io() is RxJava's shared thread pool for blocking I/O work, handed over so the
        // infrastructure has a scheduler to run its work on.
        return new HomePromotionsInfrastructure(apiGee, Schedulers.io());
    }
}
