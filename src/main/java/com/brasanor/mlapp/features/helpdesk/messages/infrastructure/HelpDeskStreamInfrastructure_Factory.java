/*
 * Builds a HelpDeskStreamInfrastructure for Dagger by pulling an ApiGee client and an io Scheduler
 * from its two providers at construction time.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure;

import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class HelpDeskStreamInfrastructure_Factory
    implements Factory<HelpDeskStreamInfrastructure> {
  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public HelpDeskStreamInfrastructure_Factory(
      Provider<ApiGee> apiGeeProvider, Provider<Scheduler> ioSchedulerProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public HelpDeskStreamInfrastructure get() {
    // Each call asks both providers again and constructs a new instance, since this factory keeps
    // no cached result of its own.
    return new HelpDeskStreamInfrastructure(apiGeeProvider.get(), ioSchedulerProvider.get());
  }

  public static Factory<HelpDeskStreamInfrastructure> create(
      Provider<ApiGee> apiGeeProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new HelpDeskStreamInfrastructure_Factory(apiGeeProvider, ioSchedulerProvider);
  }
}
