package com.brasanor.mlapp;

import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.dagger.components.CoreComponent;
import com.brasanor.mlapp.dagger.components.DaggerCoreComponent;
import com.brasanor.mlapp.frameworks.PluggableFramework;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.interceptor.BaseAuthInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.token.PreferencesTokenStorageModule;
import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;
import com.brasanor.mlapp.networking.requesters.PushNotificationRequester;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import mz.injection.AppInjector;
import mz.push.PushSubscription;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application: builds the Dagger core graph once, plugs the external frameworks and keeps the
 * state that the screens share in memory (basket, payment methods, the chosen card and payment
 * type, the theme colours and the last known location).
 */
public class MLApplication extends Application implements HasAndroidInjector {

    private static MLApplication instance;

    private static Basket basket;
    private static List<PaymentMethod> paymentMethods = new ArrayList<>();
    private static CreditCard selectedCard;
    private static String selectedPaymentTypeId;
    private static Map<Integer, Integer> mapThemeColors;

    public static Location location;

    private CoreComponent coreComponent;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        coreComponent = DaggerCoreComponent.builder()
                .baseAuthInterceptorModule(new BaseAuthInterceptorModule(getString(R.string.api_secret)))
                .tokenStorageModule(new PreferencesTokenStorageModule(this))
                .build();

        for (PluggableFramework framework : coreComponent.frameworks()) {
            framework.plug(this);
        }

        com.brasanor.magalupay.WalletInjection.register();
        modules.injection.MiniAppsInjection.register();
        com.brasanor.mlapp.base.NewerScreensInjection.register();
        app.injection.ModulesInjection.register();
    }

    public static MLApplication get() {
        return instance;
    }

    public static MLApplication getInstance() {
        return instance;
    }

    public CoreComponent coreComponent() {
        return coreComponent;
    }

    /**
     * The Google Analytics tracker of the app, created on first use.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    public void registerPushToken() {
        registerPushToken(null);
    }

    /**
     * Subscribes the saved push token of the current user (guest or registered) at the backend with
     * the kinds of notification the customer saved (every kind when none are saved), and then takes
     * the token it replaces off. Without a token nothing is sent.
     */
    public void registerPushToken(final String replacedToken) {
        final String token = UserManager.instance().getNotificationToken();
        ApplicationUser user = UserManager.instance().getCurrentUser();
        if (token == null || user == null || user.getCustomer() == null) {
            return;
        }
        final Customer customer = user.getCustomer();
        final ApiGee apiGee = coreComponent.apigee();
        apiGee.getPushSubscriptionInfo(customer.getId()).enqueue(new Callback<PushSubscriptionPayload>() {
            @Override
            public void onResponse(Call<PushSubscriptionPayload> call, Response<PushSubscriptionPayload> response) {
                PushSubscriptionPayload saved = response.isSuccessful() ? response.body() : null;
                new PushNotificationRequester(apiGee).registerForPush(token, versionName(), customer.getId(),
                        customer.getName(), saved == null || saved.isDailyOffers(), saved == null || saved.isOrderStatus(),
                        saved == null || saved.isPersonalizedRecommendation());
                if (replacedToken != null && !replacedToken.equals(token)) {
                    new PushSubscription().unsubscribe(replacedToken);
                }
            }

            @Override
            public void onFailure(Call<PushSubscriptionPayload> call, Throwable t) {
                Timber.e(t, "push subscription not read");
            }
        });
    }

    public void trackUser(ApplicationUser user) {
        TrackerManager.getInstance().trackUser(this, new UserEvent(user));
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Basket getBasket() {
        return basket;
    }

    public static void setBasket(Basket basket) {
        MLApplication.basket = basket;
    }

    public static List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public static void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        MLApplication.paymentMethods = paymentMethods;
    }

    public static CreditCard getSelectedCard() {
        return selectedCard;
    }

    public static void setSelectedCard(CreditCard selectedCard) {
        MLApplication.selectedCard = selectedCard;
    }

    public static void setSelectedPaymentTypeId(String selectedPaymentTypeId) {
        MLApplication.selectedPaymentTypeId = selectedPaymentTypeId;
    }

    /**
     * Forgets the card and payment type chosen for the basket, once it is bought or emptied.
     */
    public static void clearBasketSelections() {
        selectedCard = null;
        selectedPaymentTypeId = null;
    }

    public static Map<Integer, Integer> getMapThemeColors() {
        return mapThemeColors;
    }

    public static void setMapThemeColors(Map<Integer, Integer> mapThemeColors) {
        MLApplication.mapThemeColors = mapThemeColors;
    }

    /** The Kotlin screens' AndroidInjection.inject(this) goes through the parts' registrations. */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return AppInjector.INSTANCE;
    }
}
