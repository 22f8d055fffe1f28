/*
 * Creates ProductReviewsSource values for the graph. get() first resolves the ApiGee and
 * IOSchedulerFactory providers stored at construction. It then delegates to
 * ProductReviewsSourceModule.create and rejects a null outcome. Both the constructor and the
 * static create method simply wire the module and providers together.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductReviewsSourceModule_CreateFactory implements Factory<ProductReviewsSource> {
  /**
   * Delegate that performs construction; kept so get() can call its create method each time.
   */
  private final ProductReviewsSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  private final Provider<IOSchedulerFactory> factoryProvider;

  public ProductReviewsSourceModule_CreateFactory(
      ProductReviewsSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    // Null checks here depend on assertions being enabled; without them the first symptom of a
    // null argument is a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProductReviewsSource get() {
    // No memoization: ApiGee is resolved before IOSchedulerFactory, then the module builds a new
    // source. A null return throws NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience factory method equivalent to the public constructor.
   */
  public static Factory<ProductReviewsSource> create(
      ProductReviewsSourceModule module,
      Provider<ApiGee> apiGeeProvider,
      Provider<IOSchedulerFactory> factoryProvider) {
    return new ProductReviewsSourceModule_CreateFactory(module, apiGeeProvider, factoryProvider);
  }
}
