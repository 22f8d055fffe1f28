/*
 * Dagger factory that builds PreconditionsPresenter through its injected constructor. It keeps one
 * provider for the scheduler factory and one for RetrievePreconditions. Each get call asks both
 * providers for a value and constructs a new presenter. The static create method only wraps the
 * two providers, so it creates no presenter by itself.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.RetrievePreconditions;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreconditionsPresenter_Factory implements Factory<PreconditionsPresenter> {
  private final Provider<UISchedulerFactory> factoryProvider;
  private final Provider<RetrievePreconditions> retrievePreconditionsProvider;

  public PreconditionsPresenter_Factory(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrievePreconditions> retrievePreconditionsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later inside get.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert retrievePreconditionsProvider != null;
    this.retrievePreconditionsProvider = retrievePreconditionsProvider;
  }

  @Override
  public PreconditionsPresenter get() {
    return new PreconditionsPresenter(
        factoryProvider.get(), retrievePreconditionsProvider.get());
  }

  /**
   * Nothing is resolved here; the providers are first used on the first get call.
   */
  public static Factory<PreconditionsPresenter> create(
      Provider<UISchedulerFactory> factoryProvider,
      Provider<RetrievePreconditions> retrievePreconditionsProvider) {
    return new PreconditionsPresenter_Factory(factoryProvider, retrievePreconditionsProvider);
  }
}
