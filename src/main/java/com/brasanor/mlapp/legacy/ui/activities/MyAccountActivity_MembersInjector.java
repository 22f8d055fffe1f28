package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider;

  public MyAccountActivity_MembersInjector(
      Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider) {
    assert clearCachedSearchResultsProvider != null;
    this.clearCachedSearchResultsProvider = clearCachedSearchResultsProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider) {
    return new MyAccountActivity_MembersInjector(clearCachedSearchResultsProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.clearCachedSearchResults = clearCachedSearchResultsProvider.get();
  }

  public static void injectClearCachedSearchResults(
      MyAccountActivity instance,
      Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider) {
    instance.clearCachedSearchResults = clearCachedSearchResultsProvider.get();
  }
}
