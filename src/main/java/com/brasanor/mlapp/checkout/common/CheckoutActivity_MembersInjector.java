/*
 * Sets seventeen fields of a CheckoutActivity from seventeen providers once the activity exists,
 * as a Dagger MembersInjector. The constructor only stores the providers, and nothing is fetched
 * until injectMembers. That method calls get() on each provider once per call and writes the
 * result straight into the matching activity field. Unlike PopupEditActivity_MembersInjector in
 * this package, it has no static create method and no per-field inject helpers. Callers therefore
 * build it with the constructor and can only fill all fields at once.
 */
package com.brasanor.mlapp.checkout.common;

import dagger.MembersInjector;
import javax.inject.Provider;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
    /**
     * There is one provider per injected field. All are final and set once in the constructor, and
     * none is checked for null, so a null provider fails only when injectMembers reaches it.
     */
    private final Provider<mz.checkout.CheckoutPresenter> presenterProvider;
    /**
     * Feeds the activity's helper field with a mz.tracking.TrackerManager. The field is named
     * helper, not after its type, so a search for a tracker field will not find it.
     */
    private final Provider<mz.tracking.TrackerManager> helperProvider;
    private final Provider<mz.purchase.PurchaseTracker> purchaseTrackerProvider;
    /**
     * Feeds the sessionData field, not a field named after CheckoutSession.
     */
    private final Provider<mz.session.CheckoutSession> sessionDataProvider;
    private final Provider<mz.user.UserProvider> userProviderProvider;
    private final Provider<mz.payment.PaymentProvider> paymentProviderProvider;
    private final Provider<mz.settings.OrderSettings> orderSettingsProvider;
    private final Provider<mz.session.SessionManager> sessionManagerProvider;
    private final Provider<mz.config.AppConfig> appConfigProvider;
    private final Provider<mz.badge.BadgeCounter> badgeCounterProvider;
    /**
     * Feeds the navigationRouter field with a ScreenRouter.
     */
    private final Provider<mz.router.ScreenRouter> navigationRouterProvider;
    private final Provider<mz.service.CheckoutService> checkoutServiceProvider;
    private final Provider<mz.reason.ReasonProvider> reasonProviderProvider;
    private final Provider<mz.basket.BasketProvider> basketProviderProvider;
    private final Provider<mz.sessiontracking.SessionTracker> sessionTrackerProvider;
    private final Provider<mz.voucher.VoucherTracker> voucherTrackerProvider;
    private final Provider<mz.checkoutsteps.AddressStore> addressStoreProvider;

    /**
     * Parameters come in the same order as the fields. Every provider has a distinct type
     * argument, so a caller that swaps two of them fails to compile. Adding a dependency means
     * changing the parameter list, the field list and injectMembers together.
     */
    public CheckoutActivity_MembersInjector(
            Provider<mz.checkout.CheckoutPresenter> presenterProvider,
            Provider<mz.tracking.TrackerManager> helperProvider,
            Provider<mz.purchase.PurchaseTracker> purchaseTrackerProvider,
            Provider<mz.session.CheckoutSession> sessionDataProvider,
            Provider<mz.user.UserProvider> userProviderProvider,
            Provider<mz.payment.PaymentProvider> paymentProviderProvider,
            Provider<mz.settings.OrderSettings> orderSettingsProvider,
            Provider<mz.session.SessionManager> sessionManagerProvider,
            Provider<mz.config.AppConfig> appConfigProvider,
            Provider<mz.badge.BadgeCounter> badgeCounterProvider,
            Provider<mz.router.ScreenRouter> navigationRouterProvider,
            Provider<mz.service.CheckoutService> checkoutServiceProvider,
            Provider<mz.reason.ReasonProvider> reasonProviderProvider,
            Provider<mz.basket.BasketProvider> basketProviderProvider,
            Provider<mz.sessiontracking.SessionTracker> sessionTrackerProvider,
            Provider<mz.voucher.VoucherTracker> voucherTrackerProvider,
            Provider<mz.checkoutsteps.AddressStore> addressStoreProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
        this.purchaseTrackerProvider = purchaseTrackerProvider;
        this.sessionDataProvider = sessionDataProvider;
        this.userProviderProvider = userProviderProvider;
        this.paymentProviderProvider = paymentProviderProvider;
        this.orderSettingsProvider = orderSettingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.badgeCounterProvider = badgeCounterProvider;
        this.navigationRouterProvider = navigationRouterProvider;
        this.checkoutServiceProvider = checkoutServiceProvider;
        this.reasonProviderProvider = reasonProviderProvider;
        this.basketProviderProvider = basketProviderProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.voucherTrackerProvider = voucherTrackerProvider;
        this.addressStoreProvider = addressStoreProvider;
    }

    /**
     * Providers are called in field order. If one get() throws, the fields before it already hold
     * their values and the ones after stay unset. With a null instance, presenterProvider.get()
     * still runs before the first field write throws a NullPointerException, because Java
     * evaluates the right side of a field assignment before checking the target for null.
     */
    @Override
    public void injectMembers(CheckoutActivity instance) {
        instance.presenter = presenterProvider.get();
        instance.helper = helperProvider.get();
        instance.purchaseTracker = purchaseTrackerProvider.get();
        instance.sessionData = sessionDataProvider.get();
        instance.userProvider = userProviderProvider.get();
        instance.paymentProvider = paymentProviderProvider.get();
        instance.orderSettings = orderSettingsProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.badgeCounter = badgeCounterProvider.get();
        instance.navigationRouter = navigationRouterProvider.get();
        instance.checkoutService = checkoutServiceProvider.get();
        instance.reasonProvider = reasonProviderProvider.get();
        instance.basketProvider = basketProviderProvider.get();
        instance.sessionTracker = sessionTrackerProvider.get();
        instance.voucherTracker = voucherTrackerProvider.get();
        instance.addressStore = addressStoreProvider.get();
    }
}
