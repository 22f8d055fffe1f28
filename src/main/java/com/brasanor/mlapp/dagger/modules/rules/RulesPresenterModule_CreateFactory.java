/*
 * Dagger factory for the RulesPresenter binding: it keeps the module plus one provider per
 * dependency, and each get() resolves the source, the error feedback and the loading transformer
 * in that order before handing them to RulesPresenterModule.create. It holds no instance, so any
 * reuse within a screen comes from the component that wraps it.
 */
package com.brasanor.mlapp.dagger.modules.rules;

import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.features.rules.presentation.RulesPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RulesPresenterModule_CreateFactory implements Factory<RulesPresenter> {
  private final RulesPresenterModule module;
  private final Provider<RulesSource> sourceProvider;
  private final Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;
  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

  /**
   * Each assert checks its argument only when the JVM has assertions enabled; with them off a null
   * provider is stored and fails with a NullPointerException at the first get().
   */
  public RulesPresenterModule_CreateFactory(RulesPresenterModule module, Provider<RulesSource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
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
  public RulesPresenter get() {  
    // Provider order here follows create's parameters (source, feedback, loading), not the
    // presenter constructor's; a null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.create(sourceProvider.get(), networkErrorFeedbackProvider.get(), loadingWhileFetchingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesPresenter> create(RulesPresenterModule module, Provider<RulesSource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
    return new RulesPresenterModule_CreateFactory(module, sourceProvider, networkErrorFeedbackProvider, loadingWhileFetchingProvider);
  }
}
