/*
 * Sets RulesActivity's rulesPresenter field from a Provider, taking a fresh get() on every
 * injection.
 */
package com.brasanor.mlapp.features.rules.ui;

import com.brasanor.mlapp.features.rules.presentation.RulesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesActivity_MembersInjector implements MembersInjector<RulesActivity> {
  private final Provider<RulesPresenter> rulesPresenterProvider;

  public RulesActivity_MembersInjector(Provider<RulesPresenter> rulesPresenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider first shows
    // up at injection time.
    assert rulesPresenterProvider != null;
    this.rulesPresenterProvider = rulesPresenterProvider;
  }

  public static MembersInjector<RulesActivity> create(
      Provider<RulesPresenter> rulesPresenterProvider) {
    return new RulesActivity_MembersInjector(rulesPresenterProvider);
  }

  @Override
  public void injectMembers(RulesActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rulesPresenter = rulesPresenterProvider.get();
  }

  public static void injectRulesPresenter(RulesActivity instance,
      Provider<RulesPresenter> rulesPresenterProvider) {
    instance.rulesPresenter = rulesPresenterProvider.get();
  }
}
