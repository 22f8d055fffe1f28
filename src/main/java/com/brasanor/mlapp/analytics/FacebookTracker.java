/*
 * Forwards product-related analytics events to the Facebook app events SDK. trackCustom builds a
 * fresh AppEventsLogger and hands it to the handler for the event's tracking type. Each of the
 * five handlers casts the event to its concrete class, reads its product list and does nothing if
 * that list is null or empty. Otherwise getProductsIdAndPrice folds the products into one content
 * id string and one summed value, which the handler logs with BRL currency and content type
 * "product".
 */
package com.brasanor.mlapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonArray;
import com.brasanor.mlapp.analytics.CustomEvents.AddToCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.DetailEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RemoveFromCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.HashMap;
import java.util.List;

/**
 * An AppTracker whose only non-empty callback is trackCustom; it keeps no state between calls.
 */
public class FacebookTracker implements AppTracker {

    /**
     * Currency code sent with every logged event; the logged value is assumed to be in this
     * currency.
     */
    public static final String CURRENCY_BRL = "BRL";
    /**
     * Custom parameter key that carries the purchase transaction id alongside the standard
     * parameters.
     */
    public static final String FB_ORDER_ID = "fb_order_id";
    /**
     * Event name for removals; it is a literal string here, while the other handlers use
     * AppEventsConstants names.
     */
    public static final String REMOVE_CUSTOM_EVENT = "removeFromCart";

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

    }

    @Override
    public void trackScreen(Context context, String screenName) {

    }

    @Override
    public void trackScreen(Context context, String screenName, String sla) {

    }

    /**
     * Each handler casts the event to a specific subclass, so an event whose tracking type does
     * not match its class throws ClassCastException. Tracking types without a case here are
     * ignored.
     */
    @Override
    public void trackCustom(Context context, BaseEvent event) {
        // A new logger is built for each call from the given context and passed down, so the
        // handlers share no logger instance.
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        switch (event.getTrackingType()) {
            case ADD_TO_CART:
                trackAddToCart(logger, event);
                break;
            case PURCHASE:
                trackPurchase(logger, event);
                break;
            case REMOVE_FROM_CART:
                trackRemoveFromCart(logger, event);
                break;
            case DETAIL:
                trackView(logger, event);
                break;
            case BOOKMARK:
                trackBookmarked(logger, event);
                break;
        }
    }

    @Override
    public void trackShopping(Context context, String cep, float price) {

    }

    private void trackBookmarked(AppEventsLogger logger, BaseEvent event) {
        BookmarkedEvent bookmarkedEvent = (BookmarkedEvent) event;
        List<Product> products = bookmarkedEvent.getProducts();
        // Empty or null product lists are skipped before getProductsIdAndPrice, which reads
        // element 0 and would fail on an empty list.
        if (products != null && products.size() > 0) {
            ProductTrack product = getProductsIdAndPrice(products);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_BRL);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getIds());

            // Logged as a wishlist addition with the summed price of all bookmarked products as
            // the value.
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, product.getValue(), params);
        }

    }

    private void trackPurchase(AppEventsLogger logger, BaseEvent event) {
        PurchaseEvent purchaseEvent = (PurchaseEvent) event;
        List<Product> products = purchaseEvent.getProducts();
        if (products != null && products.size() > 0) {
            ProductTrack product = getProductsIdAndPrice(products);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_BRL);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getIds());

            // Only the purchase event adds the order id; the other parameters match the other
            // handlers.
            params.putString(FB_ORDER_ID, purchaseEvent.getTransactionId());
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, product.getValue(), params);
        }
    }

    /**
     * Logs a content view for the products of a detail event, using their summed price as the
     * value.
     */
    private void trackView(AppEventsLogger logger, BaseEvent event) {
        DetailEvent detailEvent = (DetailEvent) event;
        List<Product> products = detailEvent.getProducts();

        if (products != null && products.size() > 0) {
            ProductTrack product = getProductsIdAndPrice(products);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_BRL);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getIds());

            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, product.getValue(), params);
        }
    }

    private void trackRemoveFromCart(AppEventsLogger logger, BaseEvent event) {
        RemoveFromCartEvent removeFromCartEvent = (RemoveFromCartEvent) event;
        List<Product> products = removeFromCartEvent.getProducts();

        if (products != null && products.size() > 0) {
            ProductTrack product = getProductsIdAndPrice(products);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_BRL);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getIds());

            // Same parameters as add-to-cart, but logged under the custom event name
            // REMOVE_CUSTOM_EVENT.
            logger.logEvent(REMOVE_CUSTOM_EVENT, product.getValue(), params);
        }
    }

    /**
     * Logs one add-to-cart event covering all products in the event, not one event per product.
     */
    private void trackAddToCart(AppEventsLogger logger, BaseEvent event) {
        AddToCartEvent addToCartEvent = (AddToCartEvent) event;
        List<Product> products = addToCartEvent.getProducts();

        if (products != null && products.size() > 0) {
            ProductTrack product = getProductsIdAndPrice(products);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_BRL);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getIds());

            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, product.getValue(), params);
        }
    }

    /**
     * Precondition: the list is non-empty and every product id has at least seven characters,
     * otherwise substring throws StringIndexOutOfBoundsException.
     */
    private ProductTrack getProductsIdAndPrice(List<Product> products) {
        String productsId;
        double price = 0;
        // With several products the ids become a JSON array of seven-character prefixes and the
        // prices are summed. For example, ids "12345678X" and "98765432Y" priced 10.0 and 5.5 give
        // ["1234567","9876543"] and 15.5.
        if (products.size() > 1) {
            JsonArray jsonArray = new JsonArray();
            for (Product product : products) {
                jsonArray.add(product.getId().substring(0, 7));
                price += product.getPrice();
            }
            productsId = jsonArray.toString();
        } else {
            // A single product yields the bare seven-character prefix with no JSON brackets, and
            // its own price.
            productsId = products.get(0).getId().substring(0, 7);
            price = products.get(0).getPrice();
        }
        ProductTrack product = new ProductTrack();
        product.setValue(price);
        product.setIds(productsId);
        return product;
    }

    @Override
    public void trackPush(Context context, String event, String index) {

    }

    /**
     * Inner holder that pairs the combined id string with the summed value for one logged event.
     */
    class ProductTrack {
        private String ids;
        private double value;

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

}
