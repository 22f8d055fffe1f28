/*
 * Fills the activity's presenter field from a Provider. injectMembers rejects a null activity with
 * a NullPointerException, then asks the provider for a presenter on every call. injectPresenter
 * makes the same assignment without the null check. The constructor's assert runs only when
 * assertions are enabled.
 */
package com.brasanor.mlapp.features.search.ui;

import com.brasanor.mlapp.features.search.presentation.SearchResultsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByTermsActivity_MembersInjector implements MembersInjector<SearchByTermsActivity> {
  private final Provider<SearchResultsPresenter> presenterProvider;

  public SearchByTermsActivity_MembersInjector(Provider<SearchResultsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchByTermsActivity> create(Provider<SearchResultsPresenter> presenterProvider) {
      return new SearchByTermsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchByTermsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SearchByTermsActivity instance, Provider<SearchResultsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
