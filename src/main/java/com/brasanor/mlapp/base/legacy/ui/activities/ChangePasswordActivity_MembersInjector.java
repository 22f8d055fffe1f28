/*
 * Sets ChangePasswordActivity's analytics, password service and session manager fields from three
 * javax.inject.Provider instances, in the shape of a Dagger members injector. The providers are
 * stored at construction and read only inside injectMembers, with one get() per field. A provider
 * that builds a new object therefore yields a fresh one on every injection. The static inject
 * methods each write one field and can be called on their own.
 */
package com.brasanor.mlapp.base.legacy.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import mz.password.PasswordService;
import mz.session.SessionManager;
import mz.tracking.TrackerManager;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
    private final Provider<TrackerManager> analyticsProvider;
    private final Provider<PasswordService> passwordServiceProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public ChangePasswordActivity_MembersInjector(Provider<TrackerManager> analyticsProvider,
            Provider<PasswordService> passwordServiceProvider, Provider<SessionManager> sessionManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.passwordServiceProvider = passwordServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Equivalent to the constructor; NewerScreensInjection passes Kotlin lambdas here, which
     * convert to Provider.
     */
    public static MembersInjector<ChangePasswordActivity> create(Provider<TrackerManager> analyticsProvider,
            Provider<PasswordService> passwordServiceProvider, Provider<SessionManager> sessionManagerProvider) {
        return new ChangePasswordActivity_MembersInjector(analyticsProvider, passwordServiceProvider, sessionManagerProvider);
    }

    /**
     * Fields are set in this order: analytics, password service, session manager. A provider that
     * throws leaves the later fields unset.
     */
    @Override
    public void injectMembers(ChangePasswordActivity instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectPasswordService(instance, passwordServiceProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    public static void injectAnalytics(ChangePasswordActivity instance, TrackerManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectPasswordService(ChangePasswordActivity instance, PasswordService passwordService) {
        instance.passwordService = passwordService;
    }

    public static void injectSessionManager(ChangePasswordActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
