/*
 * Fills the receipt screen's fourteen injected fields from Dagger providers. The constructor only
 * stores the providers, and nothing is resolved until injectMembers runs; each provider's get is
 * then called exactly once per call. The fields are assigned directly, so they must not be private
 * in ReceiptActivity, and this class has to share its package. Whether get hands back a shared or
 * a new object is decided by the binding's scope, not here.
 */
package com.brasanor.mlapp.receipt.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import mz.action.ActionHandler;
import mz.bankslip.BankslipSaver;
import mz.cart.CartRepository;
import mz.discount.DiscountCalculator;
import mz.event.ReceiptEventFactory;
import mz.image.ProductImageLoader;
import mz.price.PriceFormatter;
import mz.ratingstore.RatingStore;
import mz.repository.CheckoutRepository;
import mz.router.ScreenRouter;
import mz.session.SessionManager;
import mz.settings.Settings;
import mz.tracking.TrackerManager;
import mz.wrapper.RatingPreferences;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class ReceiptActivity_MembersInjector implements MembersInjector<ReceiptActivity> {
    /**
     * The providers are held instead of their objects, so building this injector creates none of
     * the dependencies; they are only created or fetched when injectMembers runs.
     */
    private final Provider<TrackerManager> trackerProvider;
    private final Provider<ProductImageLoader> imageLoaderProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<RatingStore> ratingPreferencesProvider;
    private final Provider<ScreenRouter> navigatorProvider;
    private final Provider<RatingPreferences> linkRouterProvider;
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<PriceFormatter> priceFormatterProvider;
    private final Provider<CheckoutRepository> checkoutRepositoryProvider;
    private final Provider<DiscountCalculator> discountCalculatorProvider;
    private final Provider<ReceiptEventFactory> receiptActionProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<BankslipSaver> bankslipSaverProvider;

    /**
     * The parameter order is the order of the fields and of the assignments in injectMembers. No
     * argument is checked for null, so a missing provider only fails when injectMembers calls get
     * on it.
     */
    public ReceiptActivity_MembersInjector(Provider<TrackerManager> trackerProvider,
            Provider<ProductImageLoader> imageLoaderProvider, Provider<SessionManager> sessionManagerProvider,
            Provider<Settings> settingsProvider, Provider<RatingStore> ratingPreferencesProvider,
            Provider<ScreenRouter> navigatorProvider, Provider<RatingPreferences> linkRouterProvider,
            Provider<ActionHandler> actionHandlerProvider, Provider<PriceFormatter> priceFormatterProvider,
            Provider<CheckoutRepository> checkoutRepositoryProvider,
            Provider<DiscountCalculator> discountCalculatorProvider,
            Provider<ReceiptEventFactory> receiptActionProvider, Provider<CartRepository> cartRepositoryProvider,
            Provider<BankslipSaver> bankslipSaverProvider) {
        this.trackerProvider = trackerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.settingsProvider = settingsProvider;
        this.ratingPreferencesProvider = ratingPreferencesProvider;
        this.navigatorProvider = navigatorProvider;
        this.linkRouterProvider = linkRouterProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
        this.discountCalculatorProvider = discountCalculatorProvider;
        this.receiptActionProvider = receiptActionProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.bankslipSaverProvider = bankslipSaverProvider;
    }

    @Override
    public void injectMembers(ReceiptActivity instance) {
        instance.tracker = trackerProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
        instance.settings = settingsProvider.get();
        instance.ratingPreferences = ratingPreferencesProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.linkRouter = linkRouterProvider.get();
        instance.actionHandler = actionHandlerProvider.get();
        instance.priceFormatter = priceFormatterProvider.get();
        instance.checkoutRepository = checkoutRepositoryProvider.get();
        instance.discountCalculator = discountCalculatorProvider.get();
        instance.receiptAction = receiptActionProvider.get();
        instance.cartRepository = cartRepositoryProvider.get();
        instance.bankslipSaver = bankslipSaverProvider.get();
    }
}
