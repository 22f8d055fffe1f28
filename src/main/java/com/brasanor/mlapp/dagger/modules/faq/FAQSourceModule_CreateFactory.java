/*
 * Produces the FAQSource binding. get() first resolves an ApiGee from its provider, then passes it
 * to FAQSourceModule.create() and throws a NullPointerException if that returns null.
 */
package com.brasanor.mlapp.dagger.modules.faq;

import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FAQSourceModule_CreateFactory implements Factory<FAQSource> {
  private final FAQSourceModule module;

  private final Provider<ApiGee> apiGeeProvider;

  public FAQSourceModule_CreateFactory(FAQSourceModule module, Provider<ApiGee> apiGeeProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check, this runs only with assertions enabled. A null provider would
    // otherwise fail on the first get().
    assert apiGeeProvider != null;
    this.apiGeeProvider = apiGeeProvider;
  }

  @Override
  public FAQSource get() {  
    return Preconditions.checkNotNull(
        module.create(apiGeeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FAQSource> create(FAQSourceModule module, Provider<ApiGee> apiGeeProvider) {  
    return new FAQSourceModule_CreateFactory(module, apiGeeProvider);
  }
}
