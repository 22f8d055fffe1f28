/*
 * Sets the activity's presenter field from a Provider, through either injectMembers on an instance
 * or the static injectPresenter. Each injection calls get() afresh, so whether activities share
 * one presenter depends on the provider.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.ui;

import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreconditionsCancellationActivity_MembersInjector implements MembersInjector<PreconditionsCancellationActivity> {
  private final Provider<PreconditionsPresenter> presenterProvider;

  public PreconditionsCancellationActivity_MembersInjector(Provider<PreconditionsPresenter> presenterProvider) {  
    // Java asserts run only when enabled; without them a null provider shows up at the first get()
    // instead.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreconditionsCancellationActivity> create(Provider<PreconditionsPresenter> presenterProvider) {  
      return new PreconditionsCancellationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreconditionsCancellationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PreconditionsCancellationActivity instance, Provider<PreconditionsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
