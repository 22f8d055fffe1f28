/*
 * Exposes OrdersHistorySourceModule.create as a Factory. It keeps the module and an ApiGee
 * provider, and each get() resolves ApiGee and builds a new source.
 */
package com.brasanor.mlapp.dagger.modules.orders;

import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersHistorySourceModule_CreateFactory implements Factory<OrdersHistorySource> {
  private final OrdersHistorySourceModule module;
  private final Provider<ApiGee> apiGeeProvider;

  public OrdersHistorySourceModule_CreateFactory(OrdersHistorySourceModule module, Provider<ApiGee> apiGeeProvider) {  
    // These checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
  }

  @Override
  public OrdersHistorySource get() {  
    // A null from the module throws a NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<OrdersHistorySource> create(OrdersHistorySourceModule module, Provider<ApiGee> apiGeeProvider) {  
    return new OrdersHistorySourceModule_CreateFactory(module, apiGeeProvider);
  }
}
