/*
 * Builds an FAQPresenter for Dagger by resolving three providers and passing their values to
 * FAQPresenterModule.create(). The constructor stores the module and the providers. Each get()
 * asks every provider for a value, in the order source, error feedback, loading, and then rejects
 * a null presenter. Nothing is cached, so whether two presenters share a source or a transformer
 * depends on the providers handed in.
 */
package com.brasanor.mlapp.dagger.modules.faq;

import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.faq.presentation.FAQPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FAQPresenterModule_CreateFactory implements Factory<FAQPresenter> {
  private final FAQPresenterModule module;

  private final Provider<FAQSource> sourceProvider;

  private final Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;

  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

  public FAQPresenterModule_CreateFactory(
      FAQPresenterModule module,
      Provider<FAQSource> sourceProvider,
      Provider<NetworkErrorFeedback> networkErrorFeedbackProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null argument surfaces as a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert networkErrorFeedbackProvider != null;
    this.networkErrorFeedbackProvider = networkErrorFeedbackProvider;
    assert loadingWhileFetchingProvider != null;
    this.loadingWhileFetchingProvider = loadingWhileFetchingProvider;
  }

  @Override
  public FAQPresenter get() {  
    // Java evaluates the three provider calls from left to right before create() runs.
    return Preconditions.checkNotNull(
        module.create(sourceProvider.get(), networkErrorFeedbackProvider.get(), loadingWhileFetchingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FAQPresenter> create(
      FAQPresenterModule module,
      Provider<FAQSource> sourceProvider,
      Provider<NetworkErrorFeedback> networkErrorFeedbackProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
    return new FAQPresenterModule_CreateFactory(module, sourceProvider, networkErrorFeedbackProvider, loadingWhileFetchingProvider);
  }
}
