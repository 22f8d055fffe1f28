package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from the current source, then applies member injection to the new instance.
 */
public final class HelpDeskMessagesPresenter_Factory implements Factory<HelpDeskMessagesPresenter> {
  private final MembersInjector<HelpDeskMessagesPresenter> helpDeskMessagesPresenterMembersInjector;
  private final Provider<HelpDeskEventsSource> sourceProvider;

  public HelpDeskMessagesPresenter_Factory(MembersInjector<HelpDeskMessagesPresenter> helpDeskMessagesPresenterMembersInjector, Provider<HelpDeskEventsSource> sourceProvider) {  
    // These checks run only when the JVM has assertions enabled.
    assert helpDeskMessagesPresenterMembersInjector != null;
    this.helpDeskMessagesPresenterMembersInjector = helpDeskMessagesPresenterMembersInjector;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HelpDeskMessagesPresenter get() {
    // Each call builds a new presenter; any single-instance scoping has to come from the component
    // that holds this factory.
    // MembersInjectors.injectMembers is gone from the Dagger runtime in use, so its two steps
    // are spelled out here.
    HelpDeskMessagesPresenter instance = new HelpDeskMessagesPresenter(sourceProvider.get());
    helpDeskMessagesPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HelpDeskMessagesPresenter> create(MembersInjector<HelpDeskMessagesPresenter> helpDeskMessagesPresenterMembersInjector, Provider<HelpDeskEventsSource> sourceProvider) {  
    return new HelpDeskMessagesPresenter_Factory(helpDeskMessagesPresenterMembersInjector, sourceProvider);
  }
}
