/*
 * Binds OrdersHistorySource to OrdersHistoryInfrastructure, giving it the ApiGee client and
 * RxJava's shared I/O scheduler.
 */
package com.brasanor.mlapp.dagger.modules.orders;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.orders.infrastructure.OrdersHistoryInfrastructure;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.Module;
import dagger.Provides;

import rx.schedulers.Schedulers;

@Module
public class OrdersHistorySourceModule {

    @Provides
    @ScreenScope
    public OrdersHistorySource create(ApiGee apiGee) {
        // Schedulers.io() is fixed here rather than injected, so each source built here runs on
        // RxJava's I/O scheduler.
        return new OrdersHistoryInfrastructure(apiGee, Schedulers.io());
    }
}
