/*
 * Dagger members injector that fills the presenter field of a ScheduledDeliveryActivity from a
 * Provider. create binds one provider, and either injectMembers or the static injectPresenter sets
 * the field.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.ui;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledDeliveryActivity_MembersInjector implements MembersInjector<ScheduledDeliveryActivity> {
  private final Provider<ScheduledDeliveriesPresenter> presenterProvider;

  public ScheduledDeliveryActivity_MembersInjector(Provider<ScheduledDeliveriesPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted here
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduledDeliveryActivity> create(Provider<ScheduledDeliveriesPresenter> presenterProvider) {  
      return new ScheduledDeliveryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduledDeliveryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so the field holds whatever instance it returns,
    // whether shared or new.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ScheduledDeliveryActivity instance, Provider<ScheduledDeliveriesPresenter> presenterProvider) {  
    // Unlike injectMembers, this does not check instance for null first.
    instance.presenter = presenterProvider.get();
  }
}
