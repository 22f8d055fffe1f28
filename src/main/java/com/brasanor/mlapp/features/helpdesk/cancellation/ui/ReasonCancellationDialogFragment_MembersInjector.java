/*
 * Sets the presenter field of a ReasonCancellationDialogFragment from a Provider, taking whatever
 * instance the provider returns at injection time. create wraps a provider in a new injector.
 * injectMembers rejects a null fragment with a NullPointerException before assigning, while the
 * static injectPresenter assigns without that check.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReasonCancellationDialogFragment_MembersInjector implements MembersInjector<ReasonCancellationDialogFragment> {
  private final Provider<CancellationReasonsPresenter> presenterProvider;

  public ReasonCancellationDialogFragment_MembersInjector(Provider<CancellationReasonsPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled, so a null provider can otherwise pass
    // through unnoticed.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReasonCancellationDialogFragment> create(Provider<CancellationReasonsPresenter> presenterProvider) {  
      return new ReasonCancellationDialogFragment_MembersInjector(presenterProvider);
  }



  @Override
  public void injectMembers(ReasonCancellationDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, not once per injector.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ReasonCancellationDialogFragment instance, Provider<CancellationReasonsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

}
