/*
 * Sets a HelpDeskMessagingActivity's presenter field from a Dagger Provider. create builds the
 * injector and injectMembers fills the field on an existing activity. Each injection asks the
 * provider again, so whether activities share a presenter depends on the provider's scoping.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import com.brasanor.mlapp.features.helpdesk.messages.presentation.HelpDeskMessagesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpDeskMessagingActivity_MembersInjector implements MembersInjector<HelpDeskMessagingActivity> {
    private final Provider<HelpDeskMessagesPresenter> presenterProvider;

    public HelpDeskMessagingActivity_MembersInjector(Provider<HelpDeskMessagesPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is accepted
        // and fails later at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HelpDeskMessagingActivity> create(Provider<HelpDeskMessagesPresenter> presenterProvider) {
        return new HelpDeskMessagingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HelpDeskMessagingActivity instance) {
        // A null activity throws rather than being skipped.
        if (instance != null) {
            instance.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Unlike injectMembers, this skips the null check and uses whichever provider is passed in.
     */
    public static void injectPresenter(HelpDeskMessagingActivity instance, Provider<HelpDeskMessagesPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
