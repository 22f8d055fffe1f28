/*
 * Adapts SpecialOffersPresenterModule.create to Dagger's Factory interface. The constructor stores
 * the module and six providers: the promotions source, network-error feedback, loading, refresh
 * coordination, empty-state-on-missing-data and empty-state-on-error. Each get() queries them in
 * that order, passes the values to the module and rejects a null presenter. This class holds no
 * presenter itself, so sharing depends on what the caller does with the factory.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersPresenter;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpecialOffersPresenterModule_CreateFactory
    implements Factory<SpecialOffersPresenter> {
  /**
   * Module instance whose create() builds the presenter; it is held so that instance method can be
   * called from get().
   */
  private final SpecialOffersPresenterModule module;

  /**
   * One provider per create() parameter. They are only stored here and are first called inside
   * get(), so creating the factory triggers no network source or UI object construction.
   */
  private final Provider<PromotionsSource> sourceProvider;

  private final Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;

  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

  private final Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider;

  private final Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider;

  private final Provider<ShowEmptystateAtError> emptystateAtErrorProvider;

  public SpecialOffersPresenterModule_CreateFactory(
      SpecialOffersPresenterModule module,
      Provider<PromotionsSource> sourceProvider,
      Provider<NetworkErrorFeedback> networkErrorFeedbackProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider,
      Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider,
      Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider,
      Provider<ShowEmptystateAtError> emptystateAtErrorProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null provider is stored as given and fails later, inside get(), with a
    // NullPointerException.
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert networkErrorFeedbackProvider != null;
    this.networkErrorFeedbackProvider = networkErrorFeedbackProvider;
    assert loadingWhileFetchingProvider != null;
    this.loadingWhileFetchingProvider = loadingWhileFetchingProvider;
    assert refreshWhenLoadingContentProvider != null;
    this.refreshWhenLoadingContentProvider = refreshWhenLoadingContentProvider;
    assert emptyStateWhenMissingDataProvider != null;
    this.emptyStateWhenMissingDataProvider = emptyStateWhenMissingDataProvider;
    assert emptystateAtErrorProvider != null;
    this.emptystateAtErrorProvider = emptystateAtErrorProvider;
  }

  @Override
  public SpecialOffersPresenter get() {
    // Each call asks all six providers again and calls module.create once, so repeated calls
    // produce separate presenters unless the caller caches one. A null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.create(
            sourceProvider.get(),
            networkErrorFeedbackProvider.get(),
            loadingWhileFetchingProvider.get(),
            refreshWhenLoadingContentProvider.get(),
            emptyStateWhenMissingDataProvider.get(),
            emptystateAtErrorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it returns the new factory typed as Factory
   * so callers depend only on that interface.
   */
  public static Factory<SpecialOffersPresenter> create(
      SpecialOffersPresenterModule module,
      Provider<PromotionsSource> sourceProvider,
      Provider<NetworkErrorFeedback> networkErrorFeedbackProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider,
      Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider,
      Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider,
      Provider<ShowEmptystateAtError> emptystateAtErrorProvider) {
    return new SpecialOffersPresenterModule_CreateFactory(
        module,
        sourceProvider,
        networkErrorFeedbackProvider,
        loadingWhileFetchingProvider,
        refreshWhenLoadingContentProvider,
        emptyStateWhenMissingDataProvider,
        emptystateAtErrorProvider);
  }
}
