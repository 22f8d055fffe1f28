/*
 * Translates app analytics events into Firebase Analytics calls. trackUser sets the Firebase user
 * id and user properties. trackCustom dispatches on the event's tracking type to private handlers.
 * Each handler casts the event to its concrete class, copies selected fields into a Bundle under
 * standard Firebase parameter keys or the custom keys declared here, and logs it through
 * FirebaseAnalytics.getInstance with the given context. The class holds no mutable state.
 */
package com.brasanor.mlapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brasanor.mlapp.analytics.CustomEvents.AddToCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.CustomEvents.DetailEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.LoginEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PaymentSelectionEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RegistrationEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RemoveFromCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.SearchEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ShareEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.HashMap;
import java.util.List;

/**
 * Of the AppTracker callbacks, only trackUser and trackCustom send anything to Firebase.
 */
public class FirebaseTracker implements AppTracker {

    /**
     * Names of the custom user properties, events and parameters that are not covered by
     * FirebaseAnalytics constants.
     */
    private static final String CUSTOMER_ID = "customer_id";
    private static final String LOGIN = "login";
    private static final String LOGIN_TYPE = "login_type";
    private static final String FAB_SEARCH_EVENT = "fab_search_click";
    private static final String TOOLBAR_SEARCH_EVENT = "toolbar_search_click";
    /**
     * Currency code attached to every monetary event below.
     */
    private static final String CURRENCY = "BRL";
    private static final String REMOVE_FROM_CART = "remove_from_cart";
    private static final String SEARCH_NOT_FOUND_EVENT = "search_not_found";
    private static final String ONE_TOUCH = "one_touch_buy";
    private static final String CROSSELLING = "crosselling";
    private static final String SELLER_ID = "seller_id";
    private static final String CART_QUANTITY = "cart_quantity";
    private static final String SCREEN_ORIGIN = "screen_origin";
    private static final String PAYMENT_METHOD = "payment_method";
    private static final String HAS_PICKUP_STORE = "has_pick_up_store";
    private static final String HAS_SERVICE = "has_service";
    private static final String HAS_ZIPCODE = "has_zipcode";
    private static final String LIST_NAME = "list_name";
    private static final String SCREEN_NAME = "screen_name";

    @Override
    public void trackEvent(Context context, String category, String action, String label) {

    }

    @Override
    public void trackEvent(Context context, String category, String action, String label, HashMap<String, Object> customMetrics) {

    }

    @Override
    public void trackEvent(Context context, String category, String action, String label, boolean nonInteraction) {

    }

    @Override
    public void trackUser(Context context, UserEvent event) {
        // The same user id is stored both as the Firebase user id and as the customer_id user
        // property.
        FirebaseAnalytics.getInstance(context).setUserId(event.getUserId());
        FirebaseAnalytics.getInstance(context).setUserProperty(CUSTOMER_ID, event.getUserId());
        FirebaseAnalytics.getInstance(context).setUserProperty(LOGIN, event.getLogin());
        FirebaseAnalytics.getInstance(context).setUserProperty(LOGIN_TYPE, event.getLoginType());

    }

    @Override
    public void trackScreen(Context context, String screenName) {

    }

    @Override
    public void trackScreen(Context context, String screenName, String sla) {

    }

    @Override
    public void trackShopping(Context context, String cep, float price) {

    }

    @Override
    public void trackPush(Context context, String event, String index) {

    }

    /**
     * Handlers cast to a concrete event class, so the event's class must match its tracking type
     * or a ClassCastException is thrown.
     */
    @Override
    public void trackCustom(Context context, BaseEvent event) {
        switch (event.getTrackingType()) {
            case ADD_TO_CART:
                trackAddToCart(context, event);
                break;
            case REMOVE_FROM_CART:
                trackRemoveFromCart(context, event);
                break;
            case DETAIL:
                trackProductDetailView(context, event);
                break;
            case CHECKOUT:
                trackCheckout(context, event);
                break;
            case PURCHASE:
                trackPurchase(context, event);
                break;
            case SEARCH:
                trackSearch(context, event);
                break;
            case LIST:
                trackList(context, event);
                break;
            case BOOKMARK:
                trackBookmarked(context, event);
                break;
            case PAYMENT_SELECTED:
                paymentSelection(context, event);
                break;
            case SHARE:
                trackShareProduct(context, event);
                break;
            case LOGIN:
                trackSignIn(context, event);
                break;
            case REGISTRATION:
                trackSignUp(context, event);
                break;
            case FAB_SEARCH_CLICK:
                trackFabSearchClicked(context);
                break;
            case TOOLBAR_SEARCH_CLICK:
                trackToolbarSearchClicked(context);
                break;
            // Tracking types without a handler are silently dropped.
            default:
                break;
        }

    }

    /**
     * Logs a single remove_from_cart event describing only the first product, and only if the
     * product list is non-empty.
     */
    private void trackRemoveFromCart(Context context, BaseEvent event) {
        RemoveFromCartEvent removeFromCartEvent = (RemoveFromCartEvent) event;

        if (removeFromCartEvent.getProducts() != null && removeFromCartEvent.getProducts().size() > 0) {
            Product product = removeFromCartEvent.getProducts().get(0);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
            // QUANTITY is the number of products in the event, not a per-product quantity; for a
            // list of three products it is 3.
            bundle.putInt(FirebaseAnalytics.Param.QUANTITY, event.getProducts().size());
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategoryName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getTitle());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
            // VALUE and PRICE both carry the first product's unit price.
            bundle.putFloat(FirebaseAnalytics.Param.VALUE, product.getPrice());
            bundle.putFloat(FirebaseAnalytics.Param.PRICE, product.getPrice());
            bundle.putString(SELLER_ID, product.getSellerId());
            FirebaseAnalytics.getInstance(context).logEvent(REMOVE_FROM_CART, bundle);
        }
    }

    /**
     * Value, shipping and transaction id come from the purchase event itself, so the product list
     * is not read and may be empty.
     */
    private void trackPurchase(Context context, BaseEvent event) {
        PurchaseEvent purchaseEvent = (PurchaseEvent) event;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, purchaseEvent.getRevenue());
        bundle.putFloat(FirebaseAnalytics.Param.SHIPPING, purchaseEvent.getShipping());
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseEvent.getTransactionId());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
    }

    /**
     * Logs one ADD_TO_CART event per product. There is no null check, so a null product list
     * throws NullPointerException here.
     */
    private void trackAddToCart(Context context, BaseEvent event) {
        AddToCartEvent addToCartEvent = (AddToCartEvent) event;
        for (Product product : addToCartEvent.getProducts()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
            // Every per-product event carries the total count of products; adding two products
            // logs two events, each with QUANTITY 2.
            bundle.putInt(FirebaseAnalytics.Param.QUANTITY, event.getProducts().size());
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategoryName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getTitle());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
            bundle.putFloat(FirebaseAnalytics.Param.VALUE, product.getPrice());
            bundle.putFloat(FirebaseAnalytics.Param.PRICE, product.getPrice());
            bundle.putString(SELLER_ID, product.getSellerId());
            // Flags for one-touch and cross-selling purchases apply to the whole event and are
            // repeated on every product's bundle.
            bundle.putBoolean(ONE_TOUCH, addToCartEvent.isOneClick());
            bundle.putBoolean(CROSSELLING, addToCartEvent.isCrosselling());
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
        }
    }

    /**
     * Logs VIEW_ITEM with the id, title and seller of the first product only.
     */
    private void trackProductDetailView(Context context, BaseEvent event) {
        DetailEvent detailEvent = (DetailEvent) event;
        // Unlike remove-from-cart, this path has no emptiness check: a null or empty product list
        // throws.
        Product product = detailEvent.getProducts().get(0);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getTitle());
        bundle.putString(SELLER_ID, product.getSellerId());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Logs ADD_TO_WISHLIST for the first product, tagged with the screen the bookmark came from.
     */
    private void trackBookmarked(Context context, BaseEvent event) {
        BookmarkedEvent bookmarkedEvent = (BookmarkedEvent) event;
        // Requires a non-empty product list, as get(0) throws otherwise.
        Product product = bookmarkedEvent.getProducts().get(0);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, event.getProducts().size());
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategoryName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getTitle());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, product.getPrice());
        bundle.putFloat(FirebaseAnalytics.Param.PRICE, product.getPrice());
        bundle.putString(SCREEN_ORIGIN, bookmarkedEvent.getOrigin());
        bundle.putString(SELLER_ID, product.getSellerId());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
    }

    /**
     * Chooses between a results event and a not-found event from the search outcome.
     */
    private void trackSearch(Context context, BaseEvent event) {
        SearchEvent searchEvent = (SearchEvent) event;
        if (searchEvent.isSuccess()) {
            // searchEvent has the static type SearchEvent, so this call resolves to the more
            // specific overload below rather than recursing into this method.
            trackSearch(context, searchEvent);
        } else {
            trackSearchNotFound(context, searchEvent);
        }
    }

    /**
     * Logs the keyword under the standard VIEW_SEARCH_RESULTS event for searches that found
     * results.
     */
    private void trackSearch(Context context, SearchEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, event.getKeyword());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
    }

    /**
     * Failed searches use the custom search_not_found event, so they are counted apart from
     * successful ones.
     */
    private void trackSearchNotFound(Context context, SearchEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, event.getKeyword());
        FirebaseAnalytics.getInstance(context).logEvent(SEARCH_NOT_FOUND_EVENT, bundle);
    }

    /**
     * Logs ADD_PAYMENT_INFO with the selected payment method under a custom parameter.
     */
    private void paymentSelection(Context context, BaseEvent event) {
        PaymentSelectionEvent paymentSelectionEvent = (PaymentSelectionEvent) event;

        Bundle bundle = new Bundle();
        bundle.putString(PAYMENT_METHOD, paymentSelectionEvent.getMethod());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
    }

    /**
     * Shares are logged only when there is at least one product, describing the first one.
     */
    private void trackShareProduct(Context context, BaseEvent event) {
        ShareEvent shareEvent = (ShareEvent) event;
        if (shareEvent.getProducts() != null && shareEvent.getProducts().size() > 0) {
            Product product = shareEvent.getProducts().get(0);
            Bundle bundle = new Bundle();
            // The product title is sent as the content type parameter.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, product.getTitle());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getId());
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        }
    }

    /**
     * Logs SIGN_UP with the method taken from the registration event.
     */
    private void trackSignUp(Context context, BaseEvent event) {
        RegistrationEvent registrationEvent = (RegistrationEvent) event;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, registrationEvent.getMethod());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * Logs LOGIN with the method reported by the login event.
     */
    private void trackSignIn(Context context, BaseEvent event) {
        LoginEvent registrationEvent = (LoginEvent) event;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, registrationEvent.getMethod());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Logs a bare custom event with an empty bundle for a click on the floating search button.
     */
    private void trackFabSearchClicked(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(FAB_SEARCH_EVENT, bundle);
    }

    /**
     * Same as the floating-button click, but under the toolbar search event name.
     */
    private void trackToolbarSearchClicked(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(TOOLBAR_SEARCH_EVENT, bundle);

    }

    /**
     * Checkout events for steps other than 1 are ignored, so BEGIN_CHECKOUT is logged once, at the
     * first step.
     */
    private void trackCheckout(Context context, BaseEvent event) {
        CheckoutEvent checkoutEvent = (CheckoutEvent) event;

        if (checkoutEvent.getStep() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
            // Cart quantity is the sum of the basket item quantities, stored as a float.
            bundle.putFloat(CART_QUANTITY, getProductsQuantity(checkoutEvent.getBasketProducts()));
            bundle.putFloat(FirebaseAnalytics.Param.VALUE, checkoutEvent.getPrice());
            bundle.putBoolean(HAS_PICKUP_STORE, checkoutEvent.hasPickupStore());
            bundle.putBoolean(HAS_SERVICE, checkoutEvent.hasService());
            bundle.putBoolean(HAS_ZIPCODE, checkoutEvent.hasZipcode());
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        }
    }

    /**
     * Sums item quantities rather than counting lines; items with quantities 2 and 3 give 5.
     */
    private int getProductsQuantity(List<BasketProduct> basketProducts) {
        int quantity = 0;
        // A null basket counts as empty and yields 0.
        if (basketProducts != null) {
            for (BasketProduct product : basketProducts) {
                quantity += product.getQuantity();
            }
        }
        return quantity;
    }

    /**
     * Logs VIEW_ITEM_LIST with the list name and the screen it was shown on.
     */
    private void trackList(Context context, BaseEvent event) {
        ListEvent listEvent = (ListEvent) event;
        Bundle bundle = new Bundle();
        // The list name is sent twice, as the standard item category and as the custom list_name
        // parameter.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, listEvent.getListName());
        bundle.putString(LIST_NAME, listEvent.getListName());
        bundle.putString(SCREEN_NAME, listEvent.getScreenView());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }
}
