/*
 * Fills the notificationFactory field of a BankslipDueDateNotifierService after the service
 * exists, because the field is not set through a constructor. create wraps a provider in an
 * injector. injectMembers asks that provider for a factory on every call and hands it to the
 * static injectNotificationFactory, which can also be called directly with a factory already in
 * hand.
 */
package com.brasanor.mlapp.checkout.bankslipservice;

import dagger.MembersInjector;
import javax.inject.Provider;
import mz.notification.BankslipNotificationFactory;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class BankslipDueDateNotifierService_MembersInjector implements MembersInjector<BankslipDueDateNotifierService> {
    private final Provider<BankslipNotificationFactory> notificationFactoryProvider;

    public BankslipDueDateNotifierService_MembersInjector(Provider<BankslipNotificationFactory> notificationFactoryProvider) {
        this.notificationFactoryProvider = notificationFactoryProvider;
    }

    public static MembersInjector<BankslipDueDateNotifierService> create(Provider<BankslipNotificationFactory> notificationFactoryProvider) {
        return new BankslipDueDateNotifierService_MembersInjector(notificationFactoryProvider);
    }

    @Override
    public void injectMembers(BankslipDueDateNotifierService instance) {
        // A fresh get() runs on each injection, so whether two services share a factory depends on
        // the provider's scope.
        injectNotificationFactory(instance, notificationFactoryProvider.get());
    }

    public static void injectNotificationFactory(BankslipDueDateNotifierService instance, BankslipNotificationFactory notificationFactory) {
        // This writes the field directly, so the field cannot be private. Injecting twice replaces
        // the earlier factory.
        instance.notificationFactory = notificationFactory;
    }
}
