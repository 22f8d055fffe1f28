/*
 * Turns the app's analytics calls into pushes onto the Google Tag Manager data layer. Every public
 * entry point first gets the shared data layer through getDataLayer, which blanks a fixed set of
 * keys so values from earlier ecommerce, event, shopping, push-notification and attribution pushes
 * do not merge into the new one. trackCustom routes a BaseEvent by its tracking type to a private
 * builder. That builder casts the event to its concrete class, turns its product, basket or banner
 * list into a list of maps and pushes it. Most builders then push an openScreen event naming a
 * fixed screen, while the attribution builders add an MD5 hash of the telephony device id.
 */
package com.brasanor.mlapp.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.brasanor.mlapp.analytics.CustomEvents.AddToCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.AdometryPurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BannerClickEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BannerEvent;
import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.CustomEvents.DetailEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RemoveFromCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.OASBanner;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Keeps no fields of its own, so it holds no state between calls; all shared state lives in the
 * Tag Manager data layer singleton taken from the Context.
 */
public class GATracker implements AppTracker {

    /**
     * Key names written into the data-layer maps; several hold the same text (ID_KEY,
     * TRANSACTION_ID_KEY and PROMOTION_ID are all "id"), so they only differ by the map they are
     * nested in.
     */
    public static final String ACTION_KEY = "action";
    public static final String ACTION_FIELD_KEY = "actionField";
    public static final String CATEGORY_KEY = "category";
    public static final String EVENT_GA = "eventGA";
    public static final String EVENT_OPEN_SCREEN = "openScreen";
    public static final String ID_KEY = "id";
    public static final String IMPRESSIONS_KEY = "impressions";
    public static final String LABEL_KEY = "label";
    public static final String NAME_KEY = "name";
    public static final String PRICE_KEY = "price";
    public static final String QUANTITY_KEY = "quantity";
    public static final String BRAND_KEY = "brand";
    public static final String REVENUE_KEY = "revenue";
    public static final String SCREEN_KEY = "screen";
    public static final String SCREEN_NAME_KEY = "screenName";
    public static final String PRODUCTS_KEY = "products";
    public static final String PRODUCT_CLICK = "productClick";
    public static final String CURRENCY_CODE_KEY = "currencyCode";
    public static final String USER_ID_KEY = "userId";
    public static final String USER_LOGIN_KEY = "login";
    public static final String USER_GPS = "gps";
    public static final String USER_LOGIN_TYPE_KEY = "tipoLogin";
    public static final String USER_REGISTER_TYPE_KEY = "tipoCadastro";
    public static final String STEP_KEY = "step";
    public static final String OPTION_KEY = "option";
    public static final String TRANSACTION_ID_KEY = "id";
    public static final String AFFILIATION_KEY = "affiliation";
    public static final String TAX_KEY = "tax";
    public static final String SHIPPING_KEY = "shipping";
    public static final String COUPON_KEY = "coupon";
    public static final String POSITION_KEY = "position";
    public static final String SHIPPING_VALUE_KEY = "valorFrete";
    public static final String ZIPCODE_KEY = "cep";
    public static final String VALUE_KEY = "value";
    public static final String NOINTERACTION_KEY = "nointeraction";
    public static final String CURRENCY_BRL = "BRL";
    public static final String LIST_KEY = "list";
    public static final String CHECKOUT_KEY = "checkout";
    public static final String PURCHASE_KEY = "purchase";
    public static final String PROMOTIONS_KEY = "promotions";
    public static final String PROMOTION_CLICK_KEY = "promotionClick";
    public static final String PROMO_CLICK_KEY = "promoClick";
    public static final String PROMOTION_VIEW_KEY = "promoView";
    public static final String ADD_TO_CART_KEY = "addToCart";
    public static final String REMOVE_FROM_CART_KEY = "removeFromCart";
    public static final String ADD_KEY = "add";
    public static final String REMOVE_KEY = "remove";
    public static final String CLICK_KEY = "click";
    public static final String DETAIL_KEY = "detail";
    public static final String TYPE_ECOMMERCE = "ecommerce";
    public static final String TYPE_EVENTO = "eventoga";
    public static final String TYPE_USER = "user";
    public static final String TYPE_SHOPPING = "shopping";
    public static final String PROMOTION_ID = "id";
    public static final String PROMOTION_NAME = "name";
    public static final String PROMOTION_POSITION = "position";
    public static final String PROMOTION_CREATIVE = "creative";
    public static final String SCREEN_NAME_VARIANT = "screenVariant";
    public static final String VARIANT_KEY = "variant";

    /**
     * Names used by the attribution pushes: TYPE_ADOMETRY is the key that carries the kind of
     * conversion, and the other four are both that kind's value and the event name pushed.
     */
    public static final String TYPE_ADOMETRY = "dlAdometryEvent";
    public static final String TYPE_APP_DOWNLOAD = "App Download";
    public static final String TYPE_NEWSLETTER = "Newsletter";
    public static final String TYPE_LANDING_PAGE = "Landing Page";
    public static final String TYPE_PURCHASE = "Purchase";

    /**
     * Passed as the list name for tap, add-to-cart and remove-from-cart products, so those product
     * maps hold a null under "list".
     */
    public static final String EMPTY = null;

    /**
     * Nests the category, action and label under eventGA with a fixed value of 0 and pushes them
     * as the eventoga event; noInteraction is passed through as given.
     */
    @Override
    public void trackEvent(Context context, String category, String action, String label, boolean noInteraction) {
        DataLayer dataLayer = getDataLayer(context);
        dataLayer.pushEvent(TYPE_EVENTO,
                DataLayer.mapOf(
                        EVENT_GA, DataLayer.mapOf(
                                CATEGORY_KEY, category,
                                ACTION_KEY, action,
                                LABEL_KEY, label,
                                VALUE_KEY, 0,
                                NOINTERACTION_KEY, noInteraction)));
    }

    /**
     * Same push as the five-argument overload with nointeraction fixed to false.
     */
    @Override
    public void trackEvent(Context context, String category, String action, String label) {
        DataLayer dataLayer = getDataLayer(context);
        dataLayer.pushEvent(TYPE_EVENTO,
                DataLayer.mapOf(
                        EVENT_GA, DataLayer.mapOf(
                                CATEGORY_KEY, category,
                                ACTION_KEY, action,
                                LABEL_KEY, label,
                                VALUE_KEY, 0,
                                NOINTERACTION_KEY, false)));
    }

    /**
     * Builds the same eventGA map as the other overloads, then copies customMetrics into the top
     * level next to it rather than inside it.
     */
    @Override
    public void trackEvent(Context context, String category, String action, String label, HashMap<String, Object> customMetrics) {
        DataLayer dataLayer = getDataLayer(context);
        Map<String,Object> parameters = DataLayer.mapOf(
                EVENT_GA, DataLayer.mapOf(
                        CATEGORY_KEY, category,
                        ACTION_KEY, action,
                        LABEL_KEY, label,
                        VALUE_KEY, 0,
                        NOINTERACTION_KEY, false
                )
        );
        // Map.putAll overwrites on key clashes, so a custom metric named eventGA would replace the
        // built event map; a null customMetrics throws here before anything is pushed.
        parameters.putAll(customMetrics);

        dataLayer.pushEvent(TYPE_EVENTO, parameters);
    }

    /**
     * Uses push instead of pushEvent, so the user fields only update the data-layer model and no
     * event is fired by this call.
     */
    @Override
    public void trackUser(Context context, UserEvent user) {
        DataLayer dataLayer = getDataLayer(context);
        dataLayer.push(TYPE_USER,
                DataLayer.mapOf(
                        USER_ID_KEY, user.getUserId(),
                        USER_GPS, user.getGpsStatus(),
                        USER_LOGIN_KEY, user.getLogin(),
                        USER_LOGIN_TYPE_KEY, user.getLoginType(),
                        USER_REGISTER_TYPE_KEY, user.getRegisterType()
                )
        );
        // Reads the value back from the data layer after the push, so the log shows the stored
        // user map.
        Timber.d("user GA: " + dataLayer.get(TYPE_USER).toString());
    }

    @Override
    public void trackScreen(Context context, String screenName) {
        DataLayer dataLayer = getDataLayer(context);
        trackScreen(dataLayer, screenName);
    }

    @Override
    public void trackScreen(Context context, String screenName, String variantInfo) {
        DataLayer dataLayer = getDataLayer(context);
        trackScreen(dataLayer, screenName, variantInfo);
    }

    /**
     * Both private screen helpers push an openScreen event; the three-argument form adds
     * screenVariant next to screenName.
     */
    private void trackScreen(DataLayer dataLayer, String screenName) {
        dataLayer.pushEvent(EVENT_OPEN_SCREEN,
                DataLayer.mapOf(SCREEN_NAME_KEY, screenName));
    }

    private void trackScreen(DataLayer dataLayer, String screenName, String variantInfo) {
        dataLayer.pushEvent(EVENT_OPEN_SCREEN,
                DataLayer.mapOf(SCREEN_NAME_KEY, screenName, SCREEN_NAME_VARIANT, variantInfo));
    }

    /**
     * Unlike trackScreen, nests screenName inside a "screen" map; used only by checkout to report
     * its step.
     */
    private void trackScreenStep(DataLayer dataLayer, String step) {
        dataLayer.pushEvent(EVENT_OPEN_SCREEN,
                DataLayer.mapOf(
                        SCREEN_KEY, DataLayer.mapOf(SCREEN_NAME_KEY, step)
        ));
    }

    /**
     * Each case casts the event to the class its type implies, so a tracking type paired with a
     * different BaseEvent subclass throws ClassCastException in the builder. A type with no case
     * here falls through without any push.
     */
    @Override
    public void trackCustom(Context context, BaseEvent event) {
        DataLayer dataLayer = getDataLayer(context);

        switch (event.getTrackingType()) {
            case TAP:
                trackTap(dataLayer, event);
                break;
            case ADD_TO_CART:
                trackAddToCart(dataLayer, event);
                break;
            case DETAIL:
                trackDetail(dataLayer, event);
                break;
            case LIST:
                trackList(dataLayer, event);
                break;
            case CHECKOUT:
                trackCheckout(dataLayer, event);
                break;
            case PURCHASE:
                trackPurchase(dataLayer, event);
                break;
            case PROMOTION_TAP:
                trackPromoTap(dataLayer, event);
                break;
            case PROMOTION_VIEW:
                trackPromoView(dataLayer, event);
                break;
            case REMOVE_FROM_CART:
                trackRemoveFromCart(dataLayer, event);
                break;
            case ADOMETRY_DOWNLOAD:
                trackAdometryDownload(context, dataLayer, event);
                break;
            case ADOMETRY_LANDING_PAGE:
                trackAdometryLandingPage(context, dataLayer, event);
                break;
            case ADOMETRY_NEWSLETTER:
                trackAdometryNewsletter(context, dataLayer, event);
                break;
            case ADOMETRY_PURCHASE:
                trackAdometryPurchase(context, dataLayer, event);
                break;
        }
    }

    /**
     * The zip code is stored under "shipping" and the value under "valorFrete", pushed with no
     * event key, so it only updates the data-layer model.
     */
    @Override
    public void trackShopping(Context context, String cep, float value) {
        DataLayer dataLayer = getDataLayer(context);
        dataLayer.push(TYPE_SHOPPING,
                DataLayer.mapOf(
                        SHIPPING_KEY, cep,
                        SHIPPING_VALUE_KEY, value
                )
        );
    }

    /**
     * Builds one map per product in input order. The float price is widened to double, and every
     * map gets the same listName, which may be null. An empty input gives an empty list.
     */
    private List<Object> getProductsMap(List<Product> products, String listName) {
        List<Object> list = new ArrayList<Object>();

        for (Product p : products) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(NAME_KEY, p.getTitle());
            map.put(ID_KEY, p.getId());
            map.put(PRICE_KEY, (double) p.getPrice());
            map.put(BRAND_KEY, p.getBrand());
            map.put(QUANTITY_KEY, p.getQuantity());
            map.put(CATEGORY_KEY, p.getCategoryName());
            map.put(VARIANT_KEY, p.getVariation());
            map.put(LIST_KEY,listName);
            list.add(map);
        }
        return list;
    }

    /**
     * Like getProductsMap but for basket items: name and brand come from getBasicInformation(),
     * and no category, variant or list entry is added.
     */
    private List<Object> getBasketProductMap(List<BasketProduct> products) {
        List<Object> list = new ArrayList<Object>();

        for (BasketProduct p : products) {
            Timber.i("product_purchase:\n"+p.toString());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(NAME_KEY, p.getBasicInformation().getName());
            map.put(ID_KEY, p.getId());
            map.put(PRICE_KEY, (double) p.getPrice());
            map.put(BRAND_KEY, p.getBasicInformation().getBrand());
            map.put(QUANTITY_KEY, p.getQuantity());
            list.add(map);
        }
        Timber.d("ListOfProducts:\n"+list.toString());
        return list;
    }

    /**
     * Impressions are pushed only for a non-empty product list, but the screen push always
     * happens. For example, an empty list pushes just the openScreen event with getScreenView() as
     * the name.
     */
    private void trackList(DataLayer dataLayer, BaseEvent event) {
        ListEvent listEvent = (ListEvent) event;

        if (listEvent.getProducts().size() > 0) {
            dataLayer.push(TYPE_ECOMMERCE,
                    DataLayer.mapOf(
                            CURRENCY_CODE_KEY, CURRENCY_BRL,
                            IMPRESSIONS_KEY, getProductsMap(listEvent.getProducts(), listEvent.getListName())
                    )
            );
        }
        // The ecommerce push above carries no event key, so this openScreen event is the first
        // event to run after the impressions enter the data layer.
        trackScreen(dataLayer, listEvent.getScreenView());
        Timber.d("GTM:trackList");
    }
    /**
     * Maps each banner's target id to id, its type to name and its image to creative; no position
     * is written even though PROMOTION_POSITION exists.
     */
    private List<Object> getPromotions(List<OASBanner> promotions) {
        List<Object> list = new ArrayList<Object>();

        for (OASBanner p : promotions) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(ID_KEY, p.getTargetId());
            map.put(NAME_KEY, p.getType());
            map.put(PROMOTION_CREATIVE,p.getImage());
            list.add(map);
        }
        return list;
    }

    /**
     * Wraps the products under detail with no currency code, then reports a fixed product-detail
     * screen.
     */
    private void trackDetail(DataLayer dataLayer, BaseEvent event) {
        DetailEvent detEvent = (DetailEvent) event;
        dataLayer.push(TYPE_ECOMMERCE,
                DataLayer.mapOf(
                        DETAIL_KEY, DataLayer.mapOf(
                                PRODUCTS_KEY, getProductsMap(detEvent.getProducts(),detEvent.getListName())
                        )
                )
        );
        trackScreen(dataLayer, "Detalhe de Produto");
        Timber.d("GTM:trackDetail");
    }

    /**
     * The screen the tap came from becomes the actionField list, while each product's own list
     * entry is null via EMPTY.
     */
    private void trackTap(DataLayer dataLayer, BaseEvent event) {
        TapEvent tapEvent = (TapEvent) event;
        dataLayer.pushEvent(PRODUCT_CLICK,
                DataLayer.mapOf(
                        TYPE_ECOMMERCE, DataLayer.mapOf(
                                CLICK_KEY, DataLayer.mapOf(
                                        ACTION_FIELD_KEY, DataLayer.mapOf(LIST_KEY, tapEvent.getScreenView()),
                                        PRODUCTS_KEY, getProductsMap(tapEvent.getProducts(),EMPTY)
                                )
                        )
                )
        );
        trackScreen(dataLayer, "Detalhe de Produto");
        Timber.d("GTM:trackTap");
    }

    /**
     * Only the add and remove builders differ in currency: add puts BRL beside the add map, remove
     * does not.
     */
    private void trackAddToCart(DataLayer dataLayer, BaseEvent event) {
        AddToCartEvent addEvent = (AddToCartEvent) event;
        dataLayer.pushEvent(ADD_TO_CART_KEY,
                DataLayer.mapOf(
                        TYPE_ECOMMERCE, DataLayer.mapOf(
                                CURRENCY_CODE_KEY,CURRENCY_BRL,
                                ADD_KEY, DataLayer.mapOf(
                                        PRODUCTS_KEY, getProductsMap(addEvent.getProducts(),EMPTY)
                                )
                        )
                )
        );
        trackScreen(dataLayer, "Adicionar ao Carrinho");
        Timber.d("GTM:trackAddToCart");
    }

    private void trackRemoveFromCart(DataLayer dataLayer, BaseEvent event) {
        RemoveFromCartEvent removeEvent = (RemoveFromCartEvent) event;
        dataLayer.pushEvent(REMOVE_FROM_CART_KEY,
                DataLayer.mapOf(
                        TYPE_ECOMMERCE, DataLayer.mapOf(
                                REMOVE_KEY, DataLayer.mapOf(
                                        PRODUCTS_KEY, getProductsMap(removeEvent.getProducts(),EMPTY)
                                )
                        )
                )
        );
        trackScreen(dataLayer, "Remover do Carrinho");
        Timber.d("GTM:trackRemoveFromCart");
    }

    /**
     * Promotion clicks fire a promotionClick event, while promotion views use a plain push; both
     * report the same fixed start screen afterwards.
     */
    private void trackPromoTap(DataLayer dataLayer, BaseEvent event) {
        BannerClickEvent promoEvent = (BannerClickEvent) event;
        dataLayer.pushEvent(PROMOTION_CLICK_KEY,
                DataLayer.mapOf(
                        TYPE_ECOMMERCE, DataLayer.mapOf(
                                PROMO_CLICK_KEY, DataLayer.mapOf(
                                        PROMOTIONS_KEY, getPromotions(promoEvent.getBanners())
                                )
                        )
                )
        );
        trackScreen(dataLayer, "In\u00edcio");
        Timber.d("GTM:trackPromoTap");
    }

    private void trackPromoView(DataLayer dataLayer, BaseEvent event) {
        BannerEvent promoEvent = (BannerEvent) event;
        dataLayer.push(TYPE_ECOMMERCE,
                DataLayer.mapOf(
                        PROMOTION_VIEW_KEY, DataLayer.mapOf(
                                PROMOTIONS_KEY, getPromotions(promoEvent.getBanners())
                        )
                )
        );
        trackScreen(dataLayer, "In\u00edcio");
        Timber.d("GTM:trackPromoView");
    }

    /**
     * The step and option go into actionField, and the products come from the basket list instead
     * of Product objects.
     */
    private void trackCheckout(DataLayer dataLayer, BaseEvent event) {
        CheckoutEvent checkoutEvent = (CheckoutEvent) event;
        dataLayer.push(TYPE_ECOMMERCE,
                DataLayer.mapOf(
                        CHECKOUT_KEY, DataLayer.mapOf(
                                ACTION_FIELD_KEY, DataLayer.mapOf(
                                        STEP_KEY, checkoutEvent.getStep(),
                                        OPTION_KEY, checkoutEvent.getOption()),
                                PRODUCTS_KEY, getBasketProductMap(checkoutEvent.getBasketProducts())
                        )
                )
        );
        // the first checkout step is the basket
        if (checkoutEvent.getStep() == 1) {
            // For example, step 1 reports the screen "Carrinho", while step 3 reports the screen
            // "3".
            trackScreenStep(dataLayer, "Carrinho");
        } else {
            trackScreenStep(dataLayer, String.valueOf(checkoutEvent.getStep()));
        }
        Timber.d("GTM:trackCheckout");
    }

    /**
     * Revenue, tax, shipping and coupon go into actionField as the event returns them. Currency is
     * BRL. A purchase-completed screen event follows, and, unlike the other builders, no debug log
     * is written.
     */
    private void trackPurchase(DataLayer dataLayer, BaseEvent event) {
        PurchaseEvent purchaseEvent = (PurchaseEvent) event;
        dataLayer.push(TYPE_ECOMMERCE,
                DataLayer.mapOf(CURRENCY_CODE_KEY,CURRENCY_BRL,
                        PURCHASE_KEY, DataLayer.mapOf(
                                ACTION_FIELD_KEY, DataLayer.mapOf(
                                        TRANSACTION_ID_KEY, purchaseEvent.getTransactionId(),
                                        AFFILIATION_KEY, purchaseEvent.getAffiliation(),
                                        REVENUE_KEY, purchaseEvent.getRevenue(),
                                        TAX_KEY, purchaseEvent.getTax(),
                                        SHIPPING_KEY, purchaseEvent.getShipping(),
                                        COUPON_KEY, purchaseEvent.getCouponId()),
                                PRODUCTS_KEY, getBasketProductMap(purchaseEvent.getBasketProducts())
                        )
                )
        );
        trackScreen(dataLayer, "Pedido Conclu\u00eddo");
    }

    /**
     * Returns the process-wide data layer from TagManager after clearing keys. Pushing null for a
     * key removes it from the model, so nested maps from an earlier ecommerce or event push are
     * not merged into the next push. Because every public method calls this first, each call
     * starts from these keys unset.
     */
    private DataLayer getDataLayer(Context context) {
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();

        //clean
        dataLayer.push(TYPE_ECOMMERCE, null);
        dataLayer.push(EVENT_GA,null);
        dataLayer.push(TYPE_SHOPPING,null);
        dataLayer.push("pushNotification",null);
        dataLayer.push("triggerPushNotification",null);

        //ADOMETRY
        dataLayer.push(TYPE_ADOMETRY,null);
        dataLayer.push(TYPE_APP_DOWNLOAD,null);
        dataLayer.push(TYPE_NEWSLETTER,null);
        dataLayer.push(TYPE_LANDING_PAGE,null);
        dataLayer.push(TYPE_PURCHASE,null);
        // Clears the screen variant so a plain trackScreen after a variant screen does not keep
        // the old variant value.
        dataLayer.push("screenVariant",null);
        return dataLayer;
    }

    /**
     * Nests category and digits under pushNotification and fires triggerPushNotification. Both
     * keys were cleared by getDataLayer just before.
     */
    @Override
    public void trackPush(Context context, String category, String digits) {
        DataLayer dataLayer = getDataLayer(context);
        dataLayer.pushEvent("triggerPushNotification",
                DataLayer.mapOf(
                        "pushNotification", DataLayer.mapOf(
                                "categoria", category, "qtdCarateres", digits)));
    }

    /**
     * Unlike the other three attribution builders, adds the receipt id as dlCusOrd. Each of the
     * four sets dlCusADID to the hashed device id.
     */
    private void trackAdometryPurchase(Context context, DataLayer dataLayer, BaseEvent event) {
        AdometryPurchaseEvent purchaseEvent = (AdometryPurchaseEvent) event;

        Map<String,Object> values = DataLayer.mapOf(TYPE_ADOMETRY,TYPE_PURCHASE,
                "dlCusADID",getDeviceId(context),"dlCusOrd",purchaseEvent.getReceiptId());
        dataLayer.pushEvent(TYPE_PURCHASE,values);
        Timber.d("adometry-purchase: " + values.toString());
    }

    /**
     * The event argument is not read; the kind of conversion comes from TYPE_NEWSLETTER, which is
     * used both as the stored value and the event name.
     */
    private void trackAdometryNewsletter(Context context, DataLayer dataLayer, BaseEvent event) {
        Map<String,Object> values = DataLayer.mapOf(TYPE_ADOMETRY,TYPE_NEWSLETTER,
                "dlCusADID",getDeviceId(context));
        dataLayer.pushEvent(TYPE_NEWSLETTER,values);
        Timber.d("adometry-newsletter: " + values.toString());
    }

    /**
     * Same shape as the newsletter push, with TYPE_LANDING_PAGE as both the stored kind and the
     * event name.
     */
    private void trackAdometryLandingPage(Context context, DataLayer dataLayer, BaseEvent event) {
        Map<String,Object> values = DataLayer.mapOf(TYPE_ADOMETRY,TYPE_LANDING_PAGE,
                "dlCusADID",getDeviceId(context));
        dataLayer.pushEvent(TYPE_LANDING_PAGE,values);
        Timber.d("adometry-landing: " + values.toString());
    }

    /**
     * Same shape again, with TYPE_APP_DOWNLOAD as both the stored kind and the event name.
     */
    private void trackAdometryDownload(Context context, DataLayer dataLayer, BaseEvent event) {
        Map<String,Object> values = DataLayer.mapOf(TYPE_ADOMETRY,TYPE_APP_DOWNLOAD,
                "dlCusADID",getDeviceId(context));
        dataLayer.pushEvent(TYPE_APP_DOWNLOAD,values);
        Timber.d("adometry-download: " + values.toString());
    }

    /**
     * Reads the telephony device id and returns it passed through Utils.getMD5, so only that hash,
     * not the raw id, is sent to the data layer.
     */
    private String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = manager.getDeviceId();
        String hash = Utils.getMD5(deviceId);
        return  hash;
    }
}
