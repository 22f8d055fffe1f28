/*
 * Screen contract that the presenter drives: showResults receives a non-empty store list with the
 * filters, and showEmptyState receives only the filters when no store came back. Loading and
 * empty-state toggles come from the two parent interfaces.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreFilterViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

public interface PickupStoreView extends EmptyStateView, LoadingContentView {
    void showResults(List<PickupStoreViewModel> pickupStores, List<PickupStoreFilterViewModel> filters);
    void showEmptyState(List<PickupStoreFilterViewModel> filters);
}
