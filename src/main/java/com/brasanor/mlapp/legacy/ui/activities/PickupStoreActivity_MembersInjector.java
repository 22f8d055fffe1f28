/*
 * Sets the presenter field of a PickupStoreActivity from a Dagger Provider, calling get() on each
 * injection; the constructor and create only keep the provider. injectMembers rejects a null
 * activity, while the static injectPresenter sets the field with no such check.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.PickupStorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickupStoreActivity_MembersInjector implements MembersInjector<PickupStoreActivity> {
  private final Provider<PickupStorePresenter> presenterProvider;

  public PickupStoreActivity_MembersInjector(Provider<PickupStorePresenter> presenterProvider) {
    // Assertions run only when the JVM enables them, so otherwise a null provider surfaces later
    // as a NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickupStoreActivity> create(
      Provider<PickupStorePresenter> presenterProvider) {
    return new PickupStoreActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickupStoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PickupStoreActivity instance, Provider<PickupStorePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
