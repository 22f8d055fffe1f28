/*
 * Fills the helper and tracker fields of a PopupEditActivity from two providers. create and the
 * constructor only store the providers. injectMembers fetches one AmountHelper and one
 * TrackerManager per call and passes them to the static injectHelper and injectTracker. Those two
 * methods write the fields and can also be called alone to set a single field with a given object.
 */
package com.brasanor.mlapp.checkout.common;

import dagger.MembersInjector;
import javax.inject.Provider;
import mz.amount.AmountHelper;
import mz.tracking.TrackerManager;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class PopupEditActivity_MembersInjector implements MembersInjector<PopupEditActivity> {
    private final Provider<AmountHelper> helperProvider;
    private final Provider<TrackerManager> trackerProvider;

    public PopupEditActivity_MembersInjector(Provider<AmountHelper> helperProvider, Provider<TrackerManager> trackerProvider) {
        this.helperProvider = helperProvider;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<PopupEditActivity> create(Provider<AmountHelper> helperProvider,
            Provider<TrackerManager> trackerProvider) {
        return new PopupEditActivity_MembersInjector(helperProvider, trackerProvider);
    }

    @Override
    public void injectMembers(PopupEditActivity instance) {
        // The helper is set before the tracker is fetched, so if the tracker provider throws, the
        // helper field is already filled.
        injectHelper(instance, helperProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    public static void injectHelper(PopupEditActivity instance, AmountHelper helper) {
        instance.helper = helper;
    }

    public static void injectTracker(PopupEditActivity instance, TrackerManager tracker) {
        instance.tracker = tracker;
    }
}
