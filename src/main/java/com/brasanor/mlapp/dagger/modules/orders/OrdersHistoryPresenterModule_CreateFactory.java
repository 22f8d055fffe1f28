/*
 * Supplies OrdersHistoryPresenter instances through the Provider interface. It stores the module
 * and six providers, one for each parameter of OrdersHistoryPresenterModule.create, and on each
 * get() resolves all six and forwards them to that method. It keeps no instance of its own, so any
 * reuse of one presenter per screen comes from the component's handling of @ScreenScope.
 * Construction goes through either the public constructor or the static create method, with
 * identical arguments.
 */
package com.brasanor.mlapp.dagger.modules.orders;

import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryPresenter;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersHistoryPresenterModule_CreateFactory implements Factory<OrdersHistoryPresenter> {
  private final OrdersHistoryPresenterModule module;
  private final Provider<OrdersHistorySource> sourceProvider;
  private final Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;
  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;
  /**
   * Field names drop the leading words of their types: this one holds
   * CoordinateRefreshWhenLoadingContent, and the next two hold ShowEmptyStateWhenMissingData and
   * ShowEmptystateAtError.
   */
  private final Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider;
  private final Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider;
  private final Provider<ShowEmptystateAtError> emptystateAtErrorProvider;

  public OrdersHistoryPresenterModule_CreateFactory(OrdersHistoryPresenterModule module, Provider<OrdersHistorySource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider, Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider, Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider, Provider<ShowEmptystateAtError> emptystateAtErrorProvider) {  
    // Each assert guards one argument but only executes with assertions enabled; without them a
    // null provider is accepted and surfaces as a NullPointerException at the first get().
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
  public OrdersHistoryPresenter get() {  
    // Providers are resolved left to right in module.create's parameter order, source first. Each
    // call resolves them again, so unscoped dependencies may be new objects each time. A null
    // presenter from the module is turned into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.create(sourceProvider.get(), networkErrorFeedbackProvider.get(), loadingWhileFetchingProvider.get(), refreshWhenLoadingContentProvider.get(), emptyStateWhenMissingDataProvider.get(), emptystateAtErrorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same seven references in the same order.
   */
  public static Factory<OrdersHistoryPresenter> create(OrdersHistoryPresenterModule module, Provider<OrdersHistorySource> sourceProvider, Provider<NetworkErrorFeedback> networkErrorFeedbackProvider, Provider<LoadingWhileFetching> loadingWhileFetchingProvider, Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider, Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider, Provider<ShowEmptystateAtError> emptystateAtErrorProvider) {  
    return new OrdersHistoryPresenterModule_CreateFactory(module, sourceProvider, networkErrorFeedbackProvider, loadingWhileFetchingProvider, refreshWhenLoadingContentProvider, emptyStateWhenMissingDataProvider, emptystateAtErrorProvider);
  }
}
