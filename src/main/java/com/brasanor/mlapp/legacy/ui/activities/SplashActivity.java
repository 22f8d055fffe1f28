/*
 * Opens the app as a splash screen. onCreate builds the network requesters, starts server and
 * Firebase Remote Config fetches, sets app theme colors from the remote "dynamic_theme" JSON and
 * reports a first open. After a 500 ms delay it asks Firebase App Invite and Facebook deferred app
 * links for an incoming link. Each callback turns a URI plus extras into a DeepLinkRouter, stores
 * it in the shared deepLinkRouter field and calls defineRoute, which opens the matching screen and
 * finishes the activity. Push notification extras are also turned into routes, either directly by
 * key or by parsing them into a PushNotification whose dispatch sets the router, with analytics
 * sent along the way.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.applinks.AppLinkData;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.FirstOpenEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PushOpenAppEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.DeepLinkRouter;
import com.brasanor.mlapp.legacy.bean.DeepLinkSearch;
import com.brasanor.mlapp.legacy.bean.DeepLinkSubcategory;
import com.brasanor.mlapp.legacy.bean.DeepLinkingRoute;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductsWithSearchRouter;
import com.brasanor.mlapp.legacy.bean.Subcategory;
import com.brasanor.mlapp.legacy.bean.SubcategoryDeepLinkRouter;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.util.DeeplinkingUtils;
import com.brasanor.mlapp.legacy.util.FirebaseDynamicLinkUtils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.PushReceivedBody;
import com.brasanor.mlapp.networking.requesters.ConfigRequester;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.brasanor.mlapp.push.domain.entities.ProductOrderPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductPushNotification;
import com.brasanor.mlapp.push.domain.entities.ProductSelectionPushNotification;
import com.brasanor.mlapp.push.domain.entities.PushNotification;
import com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo;
import com.brasanor.mlapp.push.infrastructure.PushNotificationInfrastructure;
import com.brasanor.mlapp.utils.Preconditions;
import com.brasanor.mlapp.utils.Theme;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements OnConnectionFailedListener so the Play services client built in
 * initializeGoogleApiClient reports connection failures to this activity.
 */
public class SplashActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Filled by the generated SplashActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.relative_splash)
    RelativeLayout relativeSplash;

    /**
     * Shared by the Firebase, Facebook and push callbacks, all of which run on the main thread.
     * Null means no destination has been found yet; defineRoute reads it to pick the screen.
     */
    private DeepLinkRouter deepLinkRouter;
    private GoogleApiClient googleApiClient;
    /**
     * Created on the main thread in performRedirection, so its delayed task runs on the main
     * thread too.
     */
    private Handler handler;

    /**
     * Both requesters are built in onCreate over the same ApiGee instance. configRequester fetches
     * server config; interactionRequester reports push receipts from trackPushOpen.
     */
    ConfigRequester configRequester;
    UserInteractionsRequester interactionRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any other step, because trackPushOpen later calls interactionRequester and
        // would fail on a null field.
        ApiGee api = MLApplication.get().coreComponent().apigee();
        configRequester = new ConfigRequester(api);
        interactionRequester = new UserInteractionsRequester(api);

        setContentView(R.layout.activity_splash);

        // Must follow setContentView so the generated binder can find relative_splash in the
        // inflated layout.
        ButterKnife.bind(this);

        // The client is connected here, before performRedirection schedules checkDeepLinkFirebase,
        // which uses it for the invitation lookup.
        initializeGoogleApiClient();
        requestConfig();
        // Runs right after requestConfig, whose fetch is asynchronous. activateFetched therefore
        // applies values fetched before this launch; if there are none, the defaults set in
        // requestConfig stay in force.
        getDynamicTheme();
        checkFirstOpen();
        // All routing happens from here, 500 ms later, through the link callbacks.
        performRedirection();
    }

    /**
     * GoogleAPiClient para realizar o deeplink pelo firebase
     */
    private void initializeGoogleApiClient() {
        // The served Play services take an androidx FragmentActivity for enableAutoManage, so the
        // client reports its failures to this activity and is connected here instead.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(AppInvite.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Recuperando configurações no Servidor E Firebase Analytics Remote Config para
     * configurar App em tempo de execussão
     */
    private void requestConfig() {

        configRequester.fetchConfig();

        // Firebase Remote Config com o modo de desenvolvimento desligado

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        firebaseRemoteConfig.setConfigSettings(configSettings);

        // Definindo valor padrão do chaveamento para o tema do App

        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Firebase Remote Config
        // fetch traz os valores do servidor (cache de 60 segundos); enquanto não houver valores buscados, valem os de remote_config_defaults.xml
        firebaseRemoteConfig.fetch(60L);
    }

    /**
     * Builds three theme colors and stores them on MLApplication: key 0 is the primary color, 1 is
     * primary dark and 2 is accent.
     */
    private void getDynamicTheme() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.activateFetched();
        String colorCallback = firebaseRemoteConfig.getString("dynamic_theme");
        Map<Integer, Integer> mapThemeColors = new HashMap<>();

        // Any failure falls back to the bundled colors and rewrites all three keys. This covers
        // invalid JSON, an empty string (Gson returns null, so the field access throws), or a
        // color Color.parseColor rejects. For example, a colorPrimary of "#FF0000" yields
        // 0xFFFF0000 under key 0.
        try {
            Theme theme = new Gson().fromJson(colorCallback, Theme.class);

            mapThemeColors.put(0, Color.parseColor(theme.colorPrimary));
            mapThemeColors.put(1, Color.parseColor(theme.colorPrimaryDark));
            mapThemeColors.put(2, Color.parseColor(theme.colorAccent));
        } catch (Exception e) {
            e.printStackTrace();
            mapThemeColors.put(0, ContextCompat.getColor(this, R.color.lochmara));
            mapThemeColors.put(1, ContextCompat.getColor(this, R.color.dark_blue));
            mapThemeColors.put(2, ContextCompat.getColor(this, R.color.lochmara));
        }

        MLApplication.setMapThemeColors(mapThemeColors);
    }

    /**
     * Recupera a Url que foi usada para abrir o aplicativo
     */
    private void deferredDeepLinkFacebook() {
        // Asks the Facebook SDK for a deferred app link under the app's Facebook id. This is the
        // only place the plain launch intent's data and extras are turned into a router.
        AppLinkData.fetchDeferredAppLinkData(
                this, getString(R.string.facebook_app_id),
                appLinkData -> runOnUiThread(() -> {
                    // Handled on the main thread, where the Firebase callback runs too, so the two
                    // never race over the router. With no usable Facebook link, the launch intent's
                    // own data and extras are routed, but only if the Firebase callback has not
                    // already set a router, so the two sources do not both start a screen.
                    if (appLinkData == null || appLinkData.getTargetUri() == null || appLinkData.getArgumentBundle() == null) {
                        if (deepLinkRouter == null) {
                            deepLinkRouter = buildRouter(getIntent().getData(), getIntent().getExtras());
                            defineRoute();
                        }
                    } else {
                        String strUri = appLinkData.getTargetUri().toString().replaceFirst("com.brasanor.mlapp://", "");
                        Uri uri = Uri.parse(strUri);
                        // A Facebook link replaces the router, but defineRoute does nothing once a
                        // route has started.
                        deepLinkRouter = buildRouter(uri, appLinkData.getArgumentBundle());
                        defineRoute();
                    }

                }));
    }

    /**
     * Verifica se há deeplink e monta a url
     */
    private void checkDeepLinkFirebase() {
        // false means App Invite only returns the link, so this activity does the routing itself
        // through defineRoute.
        boolean autoLaunchDeepLink = false;
        if (googleApiClient !=  null) {
            AppInvite.AppInviteApi.getInvitation(googleApiClient, this, autoLaunchDeepLink)
                    .setResultCallback(
                            (@NonNull AppInviteInvitationResult result) -> {
                                // A null URI means no dynamic link was found, so this callback
                                // leaves the router untouched and the Facebook path decides the
                                // route.
                                Uri uri = FirebaseDynamicLinkUtils.checksResultAndGetUri(result);
                                if (uri != null) {
                                    deepLinkRouter = buildRouter(uri, result.getInvitationIntent().getExtras());
                                    defineRoute();
                                }
                            });
        }
    }

    /**
     * Starts both lookups 500 ms after onCreate, Firebase first. Their callbacks can still
     * complete in either order.
     */
    private void performRedirection() {
        handler = new Handler();
        handler.postDelayed(() -> {
            checkDeepLinkFirebase();
            deferredDeepLinkFacebook();

        }, 500L);
    }


    /**
     * Does nothing while the router is null, so the splash stays until one callback produces a
     * router. Once a route starts, the activity finishes with a fade, and a later result routes
     * nothing.
     */
    protected void defineRoute() {
        if (deepLinkRouter != null && !isFinishing()) {
            // Each case casts the router or its data to the type its route carries. Any route not
            // listed here opens the home screen.
            switch (deepLinkRouter.getRoute()) {

                case PRODUCT_DETAIL:
                    routeToProductDetails();
                    break;

                case PRODUCTS_WITH_SELECTION:
                    routeToProducts();
                    break;

                case PRODUCTS_WITH_SEARCH:
                    routeToSearch();
                    break;

                case PRODUCTS_WITH_SUBCATEGORY:
                    routeToProductsOfSubcategory();
                    break;

                case ORDER_DETAIL:
                    routeToOrderDetail();
                    break;

                case ORDERS:
                    routeToOrders();
                    break;

                case NEAR_STORES:
                    routeToNearStores();
                    break;

                default:
                    startHomeActivity();
                    break;
            }

            // overridePendingTransition takes effect only right after startActivity or finish, so
            // it sits between the two.
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    private void routeToOrders() {
        Intent intent = HomeActivity.launchAsBridge(this, DeepLinkingRoute.ORDERS);
        startActivity(intent);
    }

    private void routeToProductsOfSubcategory() {
        SubcategoryDeepLinkRouter deepLinkRouter = (SubcategoryDeepLinkRouter) this.deepLinkRouter;

        // Data is read through the field, not the local cast. The category id becomes the parent
        // id of an otherwise empty Subcategory handed to ProductActivity.
        DeepLinkSubcategory data = (DeepLinkSubcategory) this.deepLinkRouter.getData();
        Subcategory subcategory = new Subcategory();
        subcategory.setParentId(data.getCategoryId());
        subcategory.setId(data.getSubcategoryId());

        Intent intent = ProductActivity.launchIntent(this, subcategory);
        startActivity(intent);
    }

    private void routeToSearch() {
        ProductsWithSearchRouter router = (ProductsWithSearchRouter) deepLinkRouter;
        DeepLinkSearch data = (DeepLinkSearch) router.getData();
        // Only the keyword from the search link is passed on to ProductActivity.
        Intent intent = ProductActivity.launchIntent(this, data.getKeyword());
        startActivity(intent);
    }

    private void routeToNearStores() {
        Intent intent = MapActivity.launchFromDeeplinking(this);
        startActivity(intent);
    }

    /**
     * Início da Aplicação em tela de Produto com a Seleção
     */
    private void routeToProducts() {
        DeepLinkingSelectionInfo selectionInfo = (DeepLinkingSelectionInfo) deepLinkRouter.getData();
        Intent intent = ProductActivity.launchIntent(this, selectionInfo);
        startActivity(intent);
    }

    private void routeToProductDetails() {
        DeepLinkProductInfo productInfo = (DeepLinkProductInfo) deepLinkRouter.getData();
        // Only the id is set on the Product; the full productInfo is passed alongside it.
        Product p = new Product();
        p.setId(productInfo.getProductId());
        Intent intent = ProductDetailSwitchActivity.launchIntent(this, p, productInfo);
        startActivity(intent);
    }

    private void routeToOrderDetail() {
        // For ORDER_DETAIL the router data is an Order, and only its id is sent to
        // OrderDetailActivity, under the "order_id" extra.
        Order order = (Order) deepLinkRouter.getData();
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", order.getId());
        startActivity(intent);
    }

    /**
     * Push extras take precedence over the URI. Extras with "selection", "product" or "order" are
     * routed directly, and a "type" plus "alert" pair is parsed as a push notification. The URI is
     * used only when neither yields a router, for example extras without those keys but with a
     * URI. Both push branches also call trackPushOpen.
     */
    private DeepLinkRouter buildRouter(Uri uri, Bundle extras) {
        DeepLinkRouter router = null;

        if (extras != null && (
                        extras.containsKey("selection") ||
                        extras.containsKey("product") ||
                        extras.containsKey("order"))) {

            router = DeeplinkingUtils.defineRouterFrom(extras);
            trackPushOpen(extras);
        } else if (extras != null && extras.containsKey("type") && extras.containsKey("alert")) {
            buildPush(extras);
            // Reads the field that dispatch sets, so the push route is picked up only if the
            // subscription has already emitted by this line. Otherwise it holds whatever the field
            // held before, possibly null, and the URI is tried next.
            router = deepLinkRouter;
            trackPushOpen(extras);
        }

        if (router == null) {
            // A null URI skips attribution, but defineRouterFrom is still called with it.
            if (uri != null) {
                AdWordsConversionReporter.registerReferrer(getApplicationContext(), uri);
                Tracker t = MLApplication.getInstance().getTracker();
                t.setScreenName("Splash");
                // setCampaignParamsFromUrl copies utm_ parameters in the URI, such as utm_source,
                // onto this Splash screen view hit.
                t.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(uri.toString()).build());
            }

            router = DeeplinkingUtils.defineRouterFrom(uri);
        }
        return router;
    }

    private void startHomeActivity() {
        startActivity(HomeActivity.launchFrom(SplashActivity.this));
    }

    /**
     * A non-null bundle sends a PushOpenAppEvent filled from whichever keys are present. It also
     * sends a server receipt when push_id is set, and a tap event when action is set.
     */
    private void trackPushOpen(Bundle bundle) {
        if (bundle != null) {


            if (bundle.containsKey("push_id")) {
                String pushId = bundle.getString("push_id");
                // An empty push_id, or a user whose status is not REGISTRED, sends no receipt.
                if (!Preconditions.isNullOrEmpty(pushId) && UserManager.instance().getCurrentUser().getStatus() == ApplicationUser.Status.REGISTRED) {
                    PushReceivedBody body = new PushReceivedBody(pushId);
                    interactionRequester.trackPushReceived(body);
                }
            }


            if (bundle.containsKey("action")) {
                String pushNotificationAction = bundle.getString("action");
                Timber.i("PUSH TRACKING -> CLICOU EM " + pushNotificationAction);

                String category = "Push Notification";
                String action = pushNotificationAction;
                String label = "tap";

                TrackerManager.getInstance().trackEvent(this, category, action, label, true);
            }

            PushOpenAppEvent event = new PushOpenAppEvent();
            if (bundle.containsKey("message"))
                event.setMessage(bundle.getString("message"));

            if (bundle.containsKey("category"))
                event.setCategory(bundle.getString("category"));

            if (bundle.containsKey("product")) {
                // "product" and "selection" hold Serializable beans, the same keys buildRouter
                // checks before routing.
                DeepLinkProductInfo productInfo = (DeepLinkProductInfo) bundle.getSerializable("product");
                event.setProductId(productInfo.getProductId());
            }

            if (bundle.containsKey("selection")) {
                DeepLinkingSelectionInfo selectionInfo = (DeepLinkingSelectionInfo) bundle.getSerializable("selection");
                event.setSelectionId(selectionInfo.getSelectionId());
            }

            if (bundle.containsKey("partner")) {
                event.setPartnerId(bundle.getString("partner"));
            }

            TrackerManager.getInstance().trackCustom(this, event);
        }
    }

    private void checkFirstOpen() {
        // FirstOpenEvent is sent only when reportFirstOpen returns true for this launch.
        boolean hasFirstOpen = ApplicationStore.reportFirstOpen(this);
        if (hasFirstOpen) {
            TrackerManager.getInstance().trackCustom(this, new FirstOpenEvent());
        }
    }

    /**
     * Parses the extras as a push notification. Each emitted notification goes to dispatch, errors
     * are only logged, and completion logs delivery.
     */
    private void buildPush(Bundle message) {
        Timber.i("PUSH -> " + message);
        PushNotificationInfrastructure infrastructure = new PushNotificationInfrastructure();
        infrastructure.receivedNotification(getMapFrom(message))
                .subscribe(
                        pushNotification -> dispatch(pushNotification),
                        o -> reportError(o),
                        this::done);
    }

    private Map<String, String> getMapFrom(Bundle message) {
        Map<String, String> map = new HashMap<>();
        for (String key : message.keySet()) {
            try {
                // Bundle.getString returns null for a value that is not a String, so such keys
                // enter the map with a null value.
                map.put(key, message.getString(key));
            } catch (ClassCastException e) {
                /*ignore*/
            }
        }
        return map;
    }


    final void reportError(Throwable throwable) {
        Timber.d(throwable.toString());
    }

    /**
     * Tracks the push as both received and opened, then replaces the shared router with one built
     * from the notification. buildRouter reads that field straight after buildPush returns.
     */
    final void dispatch(PushNotification pushNotification) {
        trackNotification(pushNotification);
        trackFirebasePushOpen(pushNotification);
        deepLinkRouter = DeeplinkingUtils.buildRouteFrom(pushNotification);
    }

    final void done() {
        Timber.d("PUSH DELIVERED");
    }

    /**
     * Records the push as received. trackPush gets the message length as text; for example, a
     * message of "Promoção" sends "8".
     */
    private void trackNotification(PushNotification pushNotification) {
        String message = pushNotification.message();
        String categoryTrackingId = pushNotification.categoryTrackingId();
        String pushNotificationAction = defineAction(pushNotification);
        Timber.i("PUSH TRACKING -> RECEBEU " + pushNotificationAction);
        TrackerManager.getInstance().trackPush(this, categoryTrackingId, String.valueOf(message.length()));
        TrackerManager.getInstance().trackEvent(this,
                "Push Notification",
                pushNotificationAction,
                "recebeu",
                true);

        UTMTrackingInfo utmTrackingInfo = pushNotification.utmInfo();
        if (utmTrackingInfo != null) {
            trackPushCampaign(utmTrackingInfo);
        }
    }

    /**
     * Makes the same trackPush and trackEvent calls as trackNotification but with the label "tap",
     * then sends a PushOpenAppEvent. That event carries the product id or selection id according
     * to the notification's subtype.
     */
    private void trackFirebasePushOpen(PushNotification pushNotification) {
        String message = pushNotification.message();
        String categoryTrackingId = pushNotification.categoryTrackingId();
        String pushNotificationAction = defineAction(pushNotification);
        Timber.i("PUSH TRACKING -> ABRIU " + pushNotificationAction);

        TrackerManager.getInstance().trackPush(this, categoryTrackingId, String.valueOf(message.length()));
        TrackerManager.getInstance().trackEvent(this,
                "Push Notification",
                pushNotificationAction,
                "tap",
                true);

        PushOpenAppEvent event = new PushOpenAppEvent();
        event.setMessage(pushNotification.message());
        event.setCategory(categoryTrackingId);

        // Product Receiver
        if (pushNotification instanceof ProductPushNotification) {
            ProductPushNotification productPushNotification = (ProductPushNotification) pushNotification;
            event.setProductId(productPushNotification.productId());
        }

        if (pushNotification instanceof ProductSelectionPushNotification) {
            ProductSelectionPushNotification selection = (ProductSelectionPushNotification) pushNotification;
            event.setSelectionId(selection.selection().getSelectionId());
        }

        TrackerManager.getInstance().trackCustom(this, event);
    }

    /**
     * Order notifications map to "Transacional", and product notifications with a non-empty
     * recommendationId map to "Bobby". Everything else maps to "Promocional", including product
     * notifications without a recommendationId. The order check comes first, so it wins for any
     * notification that matches both types.
     */
    private String defineAction(PushNotification pushNotification) {
        String action;
        if (pushNotification instanceof ProductOrderPushNotification) {
            action = "Transacional";
        } else if (pushNotification instanceof ProductPushNotification &&
                !Preconditions.isNullOrEmpty(((ProductPushNotification) pushNotification).recommendationId())) {
            action = "Bobby";
        } else {
            action = "Promocional";
        }
        return action;
    }

    /**
     * Sends the five UTM fields as a "Campanha"/"Push" event. It is marked non-interaction, so
     * Google Analytics does not count it as user engagement.
     */
    private void trackPushCampaign(UTMTrackingInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("utm_campaign", info.campaing());
        params.put("utm_source", info.source());
        params.put("utm_medium", info.medium());
        params.put("utm_term", info.term());
        params.put("utm_content", info.content());

        Tracker t = MLApplication.getInstance().getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setAll(params)
                .setNonInteraction(true)
                .setCategory("Campanha")
                .setAction("Push")
                .build());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.w("Google - onConnectionFailed");
        // The route still comes (the Facebook callback falls back to the launch intent) and opens the screen,
        // home included.
    }
}
