/*
 * Sets the presenter field of a DeliveryTypeActivity from a provider, with one get() per
 * injection. injectMembers rejects a null activity with a NullPointerException before fetching.
 * The static injectPresenter instead takes the provider itself, fetches from it on each call and
 * has no such check.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.ui;

import com.brasanor.mlapp.features.checkout.deliverytypes.presentation.DeliveryTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryTypeActivity_MembersInjector implements MembersInjector<DeliveryTypeActivity> {
  private final Provider<DeliveryTypePresenter> presenterProvider;

  public DeliveryTypeActivity_MembersInjector(Provider<DeliveryTypePresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeliveryTypeActivity> create(Provider<DeliveryTypePresenter> presenterProvider) {
      return new DeliveryTypeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryTypeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DeliveryTypeActivity instance, Provider<DeliveryTypePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
