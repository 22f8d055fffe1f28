/*
 * Forwards analytics to the AppsFlyer SDK through AppsFlyerLib.getInstance().trackEvent. It sends
 * data only for one screen name and for custom events; every other AppTracker method has an empty
 * body. trackCustom switches on the event's tracking type and hands the event to a private method.
 * That method casts it to the matching CustomEvents subclass, copies its fields into a HashMap
 * under af_-prefixed keys and sends it under a fixed event name. The class keeps no state, so
 * calls may come in any order.
 */
package com.brasanor.mlapp.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.brasanor.mlapp.analytics.CustomEvents.AddToCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.CustomEvents.DetailEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PushOpenAppEvent;
import com.brasanor.mlapp.analytics.CustomEvents.SearchEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ViewBasketEvent;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe utilizada para a implementacao de uma estrategia de tracking exclusiva para o Appsflyer
 */
public class AppsflyerTracker implements AppTracker {

    /**
     * Every event that carries a currency sets af_currency to this value; no path reads a currency
     * from the event itself.
     */
    public static final String CURRENCY_USD = "USD";

    /**
     * Empty body, so this tracker records nothing here. The other trackEvent overloads, trackUser,
     * the three-argument trackScreen, trackShopping and trackPush are empty as well.
     */
    @Override
    public void trackEvent(Context context, String category, String action, String label) {
    }

    @Override
    public void trackEvent(Context context, String category, String action, String label, HashMap<String, Object> details) {

    }

    @Override
    public void trackEvent(Context context, String category, String action, String label,
            boolean nonInteractive) {
    }

    @Override
    public void trackUser(Context context, UserEvent event) {

    }

    @Override
    public void trackScreen(Context context, String screenName) {
        // Stays null unless the switch maps the screen name, and a null name means nothing is
        // sent.
        String eventName = null;
        // Null or empty screen names skip both the switch and the SDK call; a switch on a null
        // String would throw NullPointerException.
        if (!Preconditions.isNullOrEmpty(screenName)) {
            // Only Category.HOME_TO_YOU is mapped, to af_app_opened; any other name leaves
            // eventName null.
            switch (screenName) {
                case Category.HOME_TO_YOU:
                    eventName = "af_app_opened";
                    break;
            }
            if (Preconditions.notNullOrEmpty(eventName)) {
                AppsFlyerLib.getInstance().trackEvent(context, eventName, Collections.emptyMap());
            }
        }
    }

    @Override
    public void trackScreen(Context context, String screenName, String field) {

    }

    @Override
    public void trackCustom(Context context, BaseEvent event) {
        // A null event, or a null tracking type, throws NullPointerException here. Each case
        // assumes the object is the CustomEvents subclass for its type; a mismatch throws
        // ClassCastException in the handler's cast. Types not listed reach the empty default and
        // send nothing.
        switch (event.getTrackingType()) {
            case ADD_TO_CART:
                trackAddToCart(context, event);
                break;
            case BOOKMARK:
                trackBookmarked(context, event);
                break;
            case CHECKOUT:
                trackCheckout(context, event);
                break;
            case DETAIL:
                trackProductDetailView(context, event);
                break;
            case LIST:
                trackList(context, event);
                break;
            case PURCHASE:
                trackPurchase(context, event);
                break;
            case PUSH_OPEN_APP:
                trackPushOpenApp(context, event);
                break;
            case SEARCH:
                trackSearch(context, event);
                break;
            case VIEW_BASKET:
                trackBasketView(context, event);
            default:
                /* no-ops */
        }
    }

    @Override
    public void trackShopping(Context context, String cep, float price) {

    }

    @Override
    public void trackPush(Context context, String category, String campaignName) {

    }

    private void trackPurchase(Context context, BaseEvent event) {
        PurchaseEvent tracking = (PurchaseEvent) event;
        // A null or empty basket list gives an empty array, so af_purchase is still sent, just
        // with no items.
        Map[] items = buildPurchaseTrackingMap(tracking.getBasketProducts());
        Map<String,Object> eventValue = new HashMap<String,Object>();
        // Revenue and receipt id come straight from the event; HashMap accepts null values, so
        // missing data is stored as null rather than skipped.
        eventValue.put("af_revenue", tracking.getRevenue());
        eventValue.put("af_receipt_id", tracking.getTransactionId());
        eventValue.put("af_currency", CURRENCY_USD);
        eventValue.put("product", items);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    /**
     * Builds one map per basket product, in list order, with af_content_id, af_price and
     * af_quantity. Two products give an array of two maps; a null or empty list gives an array of
     * length zero. Shared by trackPurchase and trackBasketView.
     */
    private Map[] buildPurchaseTrackingMap(List<BasketProduct> products) {
        Map[] items;
        if (Preconditions.isNullOrEmpty(products)) {
            items = new Map[0];
        } else {
            items = new Map[products.size()];
            for (int i = 0; i < products.size(); i++) {
                final Map<String, Object> itemValue = new HashMap<>();
                BasketProduct product = products.get(i);
                itemValue.put("af_content_id", product.getId());
                itemValue.put("af_price", product.getPrice());
                itemValue.put("af_quantity", product.getQuantity());
                items[i] = itemValue;
            }
        }
        return items;
    }

    private void trackAddToCart(Context context, BaseEvent event) {
        AddToCartEvent tracking = (AddToCartEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        // Only the first product is reported: a three-product event sends the price, category, id,
        // quantity and title of index 0 alone. A null or empty list sends nothing.
        if (tracking.getProducts() != null && tracking.getProducts().size() > 0) {
            eventValue.put("af_price", tracking.getProducts().get(0).getPrice());
            eventValue.put("af_content_type", tracking.getProducts().get(0).getCategoryName());
            eventValue.put("af_content_id", tracking.getProducts().get(0).getId());
            eventValue.put("af_currency", CURRENCY_USD);
            eventValue.put("af_quantity", tracking.getProducts().get(0).getQuantity());
            eventValue.put("af_description", tracking.getProducts().get(0).getTitle());
            AppsFlyerLib.getInstance().trackEvent(context, "af_add_to_cart", eventValue);
        }

    }

    private void trackCheckout(Context context, BaseEvent event) {
        CheckoutEvent tracking = (CheckoutEvent) event;
        // Only step 1 is reported; any other step returns without an SDK call.
        if (tracking.getStep() == 1) {
            Map<String,Object> eventValue = new HashMap<String,Object>();
            // Price and currency go out even with no basket products; the four product keys are
            // added from the first product only when the list is non-empty.
            eventValue.put("af_price", tracking.getPrice());
            eventValue.put("af_currency", CURRENCY_USD);
            if(tracking.getBasketProducts() != null && tracking.getBasketProducts().size() > 0) {
                // getBasicInformation() is dereferenced without a check, so a first product whose
                // basic information is null throws NullPointerException.
                eventValue.put("af_content_type", tracking.getBasketProducts().get(0).getBasicInformation().getCategoryName());
                eventValue.put("af_description", tracking.getBasketProducts().get(0).getBasicInformation().getName());
                eventValue.put("af_content_id", tracking.getBasketProducts().get(0).getId());
                eventValue.put("af_quantity", tracking.getBasketProducts().get(0).getQuantity());
            }
            AppsFlyerLib.getInstance().trackEvent(context, "af_initiated_checkout", eventValue);
        }
    }

    private void trackPushOpenApp(Context context, BaseEvent event) {
        PushOpenAppEvent tracking = (PushOpenAppEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        // All five fields are put unconditionally, so null values appear as null entries rather
        // than missing keys; af_param_1 to af_param_3 carry partner, product and selection ids in
        // that order.
        eventValue.put("af_description", tracking.getMessage());
        eventValue.put("af_content_type", tracking.getCategory());
        eventValue.put("af_param_1", tracking.getPartnerId());
        eventValue.put("af_param_2", tracking.getProductId());
        eventValue.put("af_param_3", tracking.getSelectionId());
        AppsFlyerLib.getInstance().trackEvent(context, "af_opened_from_push_notification", eventValue);
    }

    private void trackProductDetailView(Context context, BaseEvent event) {
        DetailEvent tracking = (DetailEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        eventValue.put("af_content_type", tracking.getCategory());
        eventValue.put("af_description", tracking.getDescription());
        eventValue.put("af_content_id", tracking.getProductId());
        eventValue.put("af_price", tracking.getPrice());
        AppsFlyerLib.getInstance().trackEvent(context, "af_content_view", eventValue);
    }

    private void trackBookmarked(Context context, BaseEvent event) {
        BookmarkedEvent tracking = (BookmarkedEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        // As in trackAddToCart, only the first product is used, and a null or empty list sends
        // nothing; its name goes to af_description.
        if (tracking.getProducts() != null && tracking.getProducts().size() > 0) {
            eventValue.put("af_content_type", tracking.getProducts().get(0).getCategoryName());
            eventValue.put("af_description", tracking.getProducts().get(0).getName());
            eventValue.put("af_content_id", tracking.getProducts().get(0).getId());
            eventValue.put("af_price", tracking.getProducts().get(0).getPrice());
            AppsFlyerLib.getInstance().trackEvent(context, "af_add_to_wishlist", eventValue);
        }
    }

    private void trackList(Context context, BaseEvent event) {
        ListEvent tracking = (ListEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        // The product entry is an array of ids from getProductsIds, not the per-item maps used for
        // purchases.
        eventValue.put("product", getProductsIds(tracking.getProducts()));
        eventValue.put("af_currency", CURRENCY_USD);
        AppsFlyerLib.getInstance().trackEvent(context, "af_content_list", eventValue);
    }

    // Only the first three products have their ids filled in
    private String[] getProductsIds(List<Product> products){
        // Sized to the whole list, so entries past index 2 stay null: five products with ids a to
        // e give [a, b, c, null, null]. A null list throws NullPointerException at size(); an
        // empty one gives an empty array.
        String[] productNames = new String[products.size()];
        for(int index = 0; index < Math.min(3, products.size()); index++){
            productNames[index] = products.get(index).getId();
        }
        return productNames;
    }

    private void trackSearch(Context context, BaseEvent event) {
        SearchEvent tracking = (SearchEvent) event;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        eventValue.put("af_search_string", tracking.getKeyword());
        eventValue.put("af_success", tracking.isSuccess());
        AppsFlyerLib.getInstance().trackEvent(context, "af_search", eventValue);
    }

    private void trackBasketView(Context context, BaseEvent event) {
        ViewBasketEvent tracking = (ViewBasketEvent) event;
        // Reads the products field directly and reuses the purchase item builder, so cart-view and
        // purchase items carry the same keys.
        Map[] items = buildPurchaseTrackingMap(tracking.products);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_currency", CURRENCY_USD);
        eventValue.put("product", items);
        AppsFlyerLib.getInstance().trackEvent(context, "af_view_cart", eventValue);
    }
}
