/*
 * Provides HelpDeskEventsSource via HelpDeskStreamSourceModule.create: each get() reads the ApiGee
 * and IOSchedulerFactory providers at that moment and passes the results to the module. The class
 * holds only the module and the two providers, so it does not cache the result.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpDeskStreamSourceModule_CreateFactory implements Factory<HelpDeskEventsSource> {
  private final HelpDeskStreamSourceModule module;
  private final Provider<ApiGee> apiGeeProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public HelpDeskStreamSourceModule_CreateFactory(
      HelpDeskStreamSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Enforced only when assertions are enabled in the JVM; otherwise nulls pass through to the
    // fields.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HelpDeskEventsSource get() {
    // If the module returns null, this raises NullPointerException with the given message instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut that wraps the constructor.
   */
  public static Factory<HelpDeskEventsSource> create(
      HelpDeskStreamSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new HelpDeskStreamSourceModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
