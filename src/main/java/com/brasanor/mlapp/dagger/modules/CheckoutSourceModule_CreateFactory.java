/*
 * Provides ReviewPurchaseSource by deferring to CheckoutSourceModule.create: get() pulls an ApiGee
 * and an IOSchedulerFactory from their providers and passes them to the module. It keeps no
 * instance of its own, so every call builds a new one unless the caller caches it.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutSourceModule_CreateFactory implements Factory<ReviewPurchaseSource> {
  private final CheckoutSourceModule module;
  private final Provider<ApiGee> apiGeeProvider;
  private final Provider<IOSchedulerFactory> factoryProvider;

  public CheckoutSourceModule_CreateFactory(
      CheckoutSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise null arguments are
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ReviewPurchaseSource get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static alternative to the constructor that takes the same arguments.
   */
  public static Factory<ReviewPurchaseSource> create(
      CheckoutSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new CheckoutSourceModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
