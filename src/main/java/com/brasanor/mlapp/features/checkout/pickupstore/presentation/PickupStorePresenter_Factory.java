/*
 * Dagger factory that builds a new PickupStorePresenter on each get() through its injected
 * constructor, taking a fresh value from each provider on every call. The null checks are Java
 * assertions, so they run only when assertions are enabled. The static create method just wraps
 * the two providers.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.RetrievePickupStores;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupStorePresenter_Factory implements Factory<PickupStorePresenter> {

	private final Provider<UISchedulerFactory> factoryProvider;
	private final Provider<RetrievePickupStores> useCaseProvider;

	public PickupStorePresenter_Factory(
			Provider<UISchedulerFactory> factoryProvider,
			Provider<RetrievePickupStores> useCaseProvider) {
		assert factoryProvider != null;
		this.factoryProvider = factoryProvider;
		assert useCaseProvider != null;
		this.useCaseProvider = useCaseProvider;
	}

	@Override
	public PickupStorePresenter get() {
		// Scheduler factory comes first because it is the first constructor parameter.
		return new PickupStorePresenter(factoryProvider.get(), useCaseProvider.get());
	}

	public static Factory<PickupStorePresenter> create(
			Provider<UISchedulerFactory> factoryProvider,
			Provider<RetrievePickupStores> useCaseProvider) {
		return new PickupStorePresenter_Factory(factoryProvider, useCaseProvider);
	}
}
