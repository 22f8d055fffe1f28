/*
 * Lets the graph obtain a CancellationReasonsSource through the Provider interface. It delegates
 * to CancellationReasonsSourceModule.create, passing the ApiGee and IOSchedulerFactory taken from
 * its two stored providers.
 */
package com.brasanor.mlapp.dagger.modules.helpdesk;

import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancellationReasonsSourceModule_CreateFactory implements Factory<CancellationReasonsSource> {
  private final CancellationReasonsSourceModule module;
  private final Provider<ApiGee> apiGeeProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public CancellationReasonsSourceModule_CreateFactory(CancellationReasonsSourceModule module, Provider<ApiGee> apiGeeProvider, Provider<IOSchedulerFactory> factoryProvider) {  
    // These null checks only take effect when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CancellationReasonsSource get() {  
    // Each call asks both providers again and makes the module build a new
    // CancellationReasonsInfrastructure; a null from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, with the result typed as Factory<CancellationReasonsSource>.
   */
  public static Factory<CancellationReasonsSource> create(CancellationReasonsSourceModule module, Provider<ApiGee> apiGeeProvider, Provider<IOSchedulerFactory> factoryProvider) {  
    return new CancellationReasonsSourceModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
