/*
 * Dagger factory that creates a new RetrievePreconditions on every get() call, taking a fresh
 * source from the provider each time.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePreconditions_Factory implements Factory<RetrievePreconditions> {
  private final Provider<PreconditionsSource> repositoryProvider;

  public RetrievePreconditions_Factory(Provider<PreconditionsSource> repositoryProvider) {  
    // The assert is checked only when assertions are enabled; otherwise a null provider throws a
    // NullPointerException later, inside get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrievePreconditions get() {  
    return new RetrievePreconditions(
        repositoryProvider.get());
  }

  public static Factory<RetrievePreconditions> create(Provider<PreconditionsSource> repositoryProvider) {  
    return new RetrievePreconditions_Factory(repositoryProvider);
  }
}
