/*
 * Adds the calls DeliveryTypePresenter makes to the shared loading and empty-state views. One call
 * shows the loaded options in the order they were emitted, and there is one call for each next
 * step after the user picks.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.presentation;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryInformation;
import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

public interface DeliveryTypeView extends LoadingContentView, EmptyStateView {

    void showDeliveryTypes(List<DeliveryInformation> deliveryTypes);

    void openScheduledDelivery();

    void openPickupStores();

    void confirmConventionalDelivery();
}
