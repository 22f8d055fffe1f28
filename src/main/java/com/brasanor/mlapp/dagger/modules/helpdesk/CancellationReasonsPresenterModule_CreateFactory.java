/*
 * Adapts the module's create method to the Provider interface. It holds the module and one
 * Provider per argument. Each get() pulls the arguments from those providers, calls module.create,
 * and rejects a null result. Instances come from either the constructor or the static create
 * method, and both take the same four references.
 */
package com.brasanor.mlapp.dagger.modules.helpdesk;

import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancellationReasonsPresenterModule_CreateFactory implements Factory<CancellationReasonsPresenter> {
  private final CancellationReasonsPresenterModule module;
  private final Provider<CancellationReasonsSource> sourceProvider;
  private final Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;
  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

  public CancellationReasonsPresenterModule_CreateFactory(CancellationReasonsPresenterModule module, Provider<CancellationReasonsSource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, with a NullPointerException, when get() dereferences it.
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
  public CancellationReasonsPresenter get() {  
    // Arguments are fetched left to right, source first, on every call. This factory keeps no
    // instance, so any reuse of one presenter has to come from outside it, such as the component's
    // handling of @ScreenScope. A null from create becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.create(sourceProvider.get(), networkErrorFeedbackProvider.get(), loadingWhileFetchingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, handing the result back typed as
   * Factory<CancellationReasonsPresenter>.
   */
  public static Factory<CancellationReasonsPresenter> create(CancellationReasonsPresenterModule module, Provider<CancellationReasonsSource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider) {  
    return new CancellationReasonsPresenterModule_CreateFactory(module, sourceProvider, networkErrorFeedbackProvider, loadingWhileFetchingProvider);
  }
}
