/*
 * Fills the fragment's presenter field from a provider. injectMembers throws NullPointerException
 * for a null fragment, while the static injectPresenter assigns with no check. Both call get on
 * every injection, so whether fragments share a presenter depends on the provider.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialOffersFragment_MembersInjector implements MembersInjector<SpecialOffersFragment> {
  private final Provider<SpecialOffersPresenter> presenterProvider;

  public SpecialOffersFragment_MembersInjector(Provider<SpecialOffersPresenter> presenterProvider) {  
    // This check only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpecialOffersFragment> create(Provider<SpecialOffersPresenter> presenterProvider) {  
      return new SpecialOffersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpecialOffersFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SpecialOffersFragment instance, Provider<SpecialOffersPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
