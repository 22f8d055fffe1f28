/*
 * Wraps several private SharedPreferences files in static helpers, one file per concern: user
 * flags, general app data, last location, favorites and product history, list mode, basket id, app
 * version, review dialog, first open and lost-in-basket. Save methods use commit, which writes
 * synchronously and returns whether the write succeeded. reportFirstOpen and reportLostInBasket
 * use apply, which returns at once and writes in the background. Each getter hands back its own
 * fixed default when a key is absent.
 */
package com.brasanor.mlapp.legacy.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public class ApplicationStore {

    private static final String USER_KEY_TOKEN = "token";
    private static final String USER_KEY_TOKEN_EXP = "token_expires";
    private static final String USER_KEY_REFRESH = "refresh";
    private static final String USER_KEY_REFRESH_EXP = "refresh_expires";

    private static final String USER_KEY_ID = "id";
    private static final String USER_KEY_EMAIL = "email";
    private static final String USER_KEY_NAME = "name";

    /**
     * Name of the general data file, shared by payment types and basket count; clear() wipes both
     * together.
     */
    private static final String KEY = "mlapp_data";
    private static final String PAYMENT_TYPES_KEY = "payment_types";

    private static final String SOCIAL_ID = "social_id";
    private static final String SOCIAL_TYPE = "social_type";
    private static final String SOCIAL_PICTURE = "social_pic";

    private static final String WELLCOME_VIWED = "wellcome" ;
    private static final String USER_KEY = "user";

    private static final String KEY_LOCATION = "mlapp_location";
    public static final String LOCATION_LAT = "lat";
    public static final String LOCATION_LNG = "lng";
    public static final String GCM_REGISTER_ID = "gcm_register_id";

    private static final String KEY_FAVORITES = "key_favorites";
    private static final String KEY_PRODUCT_HISTORY = "key_product_history";
    private static final String KEY_PRODUCT_LIST_MODE = "list_mode";

    /**
     * The basket id lives in its own file, named by this constant, and is stored under that same
     * name as its key. clear() therefore does not remove it; deleteBasketId does.
     */
    private static final String KEY_BASKET = "buuid";
    private static final String KEY_ADDRESS = "auuid";
    private static final String KEY_PAYMENT_TYPE = "pid";
    private static final String KEY_BASKET_COUNT = "bask_count";

    private static final String GOOGLE_PLAY_REVIEW = "google_play_review";
    private static final String GOOGLE_PLAY_REVIEW_MUST_SHOW = "show_dialog";

    private static final String LAST_APP_VERSION = "LAST_APP_VERSION";
    private static final String APP_VERSION_KEY = "APP_VERSION";

    private static final String KEY_FIRST_OPEN = "key_first_open";
    private static final String VALUE_FIRST_OPEN = "value_first_open";

    private static final String KEY_LOST_IN_BASKET = "key_lost_in_basket";
    private static final String VALUE_LOST_IN_BASKET_CUSTOMER = "value_lost_in_basket_customer";
    private static final String VALUE_LOST_IN_BASKET_PRODUCT = "value_lost_in_basket_product";

    /**
     * Wipes the user file, which holds the welcome-viewed flag, so getWellcomeViwed reads false
     * afterwards.
     */
    public static void clearUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Latitude and longitude are narrowed from double to float, so the values read back carry
     * float precision only.
     */
    public static boolean saveLocation(Location location, Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(LOCATION_LAT, (float) location.getLatitude());
        editor.putFloat(LOCATION_LNG, (float) location.getLongitude());

        return editor.commit();
    }

    /**
     * Fills the caller's Location only when both coordinates were saved; otherwise the Location is
     * left as it was. Float.MIN_VALUE is the default read for a missing key and serves as the
     * not-saved marker.
     */
    public static void getLocation(Context context, Location l) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE);

        float lat = savedSession.getFloat(LOCATION_LAT, Float.MIN_VALUE);
        float lng = savedSession.getFloat(LOCATION_LNG, Float.MIN_VALUE);

        if(lat != Float.MIN_VALUE && lng != Float.MIN_VALUE) {
            l.setLatitude(lat);
            l.setLongitude(lng);
        }
    }

    /**
     * Same lookup as the filling overload, but builds its own Location and returns null when
     * either coordinate is missing, so callers must check for null.
     */
    public static Location getLocation(Context context) {
        Location l = new Location("last.know");
        SharedPreferences savedSession = context.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE);

        float lat = savedSession.getFloat(LOCATION_LAT, Float.MIN_VALUE);
        float lng = savedSession.getFloat(LOCATION_LNG, Float.MIN_VALUE);

        if(lat != Float.MIN_VALUE && lng != Float.MIN_VALUE) {
            l.setLatitude(lat);
            l.setLongitude(lng);

        } else {
            l = null;
        }

        return l;
    }

    /**
     * Saving false keeps an entry under the product id, while removeFavorite drops it; getFavorite
     * reads false in both cases.
     */
    public static boolean saveFavorite(Context context, String idProduct, boolean isFavorite) {
        SharedPreferences sp = context.getSharedPreferences(KEY_FAVORITES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(idProduct, isFavorite);

        return editor.commit();
    }

    public static boolean removeFavorite(Context context, String idProduct) {
        SharedPreferences sp = context.getSharedPreferences(KEY_FAVORITES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(idProduct);

        return editor.commit();


    }

    /**
     * A null context yields false instead of reading preferences.
     */
    public static boolean getFavorite(Context context, String idProduct) {
        boolean result = false;

        if(context != null) {
            SharedPreferences savedSession = context.getSharedPreferences(KEY_FAVORITES, Context.MODE_PRIVATE);
            result = savedSession.getBoolean(idProduct, false);
        }

        return result;
    }

    /**
     * History shares the favorites file, kept under one fixed key next to the per-product flags.
     * Adding a name that is already present changes nothing, yet commit still runs and its result
     * is returned.
     */
    public static boolean saveProductHistory(Context context, String productName){
        SharedPreferences sp = context.getSharedPreferences(KEY_FAVORITES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Set<String> productSet = sp.getStringSet(KEY_PRODUCT_HISTORY,new HashSet<String>());
        if(productSet != null && !productSet.contains(productName)){
            // The set returned by SharedPreferences must not be modified in place
            productSet = new HashSet<String>(productSet);
            productSet.add(productName);
            editor.putStringSet(KEY_PRODUCT_HISTORY,productSet);
        }

        return editor.commit();
    }

    /**
     * When no history exists, this returns a new empty set; otherwise the set comes straight from
     * SharedPreferences.
     */
    public static Set<String> getProductHistory(Context context){
        SharedPreferences sp = context.getSharedPreferences(KEY_FAVORITES, Context.MODE_PRIVATE);
        return sp.getStringSet(KEY_PRODUCT_HISTORY,new HashSet<String>());
    }


    public static boolean saveProductListMode(Context context, String listMode) {
        SharedPreferences sp = context.getSharedPreferences(KEY_PRODUCT_LIST_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_PRODUCT_LIST_MODE, listMode);

        return editor.commit();
    }

    /**
     * The caller supplies the fallback used when no mode has been saved.
     */
    public static String getProductListMode(Context context, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(KEY_PRODUCT_LIST_MODE, Context.MODE_PRIVATE);

        return sp.getString(KEY_PRODUCT_LIST_MODE, defaultValue);
    }

    public static boolean saveBasketId(Context context, String buuid) {
        SharedPreferences sp = context.getSharedPreferences(KEY_BASKET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_BASKET, buuid);

        return editor.commit();
    }
    /**
     * Returns an empty string, not null, when no basket id is stored.
     */
    public static String getBasketId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_BASKET, Context.MODE_PRIVATE);

        return sp.getString(KEY_BASKET, "");
    }

    /**
     * Ignores the commit result and returns nothing.
     */
    public static void deleteBasketId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_BASKET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(KEY_BASKET);

        editor.commit();
    }

    public static boolean savePaymentTypes(String json, Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PAYMENT_TYPES_KEY, json);

        return editor.commit();
    }

    /**
     * Returns the JSON text exactly as saved, or null if none was saved.
     */
    public static String getPaymentTypes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);

        return sp.getString(PAYMENT_TYPES_KEY, null);
    }

    public static boolean saveBasketCount(int baskCount, Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(KEY_BASKET_COUNT, baskCount);

        return editor.commit();
    }

    /**
     * Zero when no count has been saved, or after clear().
     */
    public static int getBasketCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return sp.getInt(KEY_BASKET_COUNT, 0);
    }

    public static boolean setWellcomeViwed(Context context, boolean viwed) {
        SharedPreferences sp = context.getSharedPreferences(USER_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(WELLCOME_VIWED, viwed);

        return editor.commit();
    }

    public static boolean getWellcomeViwed(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_KEY, Context.MODE_PRIVATE);
        return sp.getBoolean(WELLCOME_VIWED, false);
    }

    public static boolean setLastAppVersion(Context context, int appVersionCode) {
        SharedPreferences sp = context.getSharedPreferences(APP_VERSION_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(LAST_APP_VERSION, appVersionCode);

        return editor.commit();
    }

    /**
     * Returns -1 until setLastAppVersion has stored a code.
     */
    public static int getLastAppVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APP_VERSION_KEY, Context.MODE_PRIVATE);
        return sp.getInt(LAST_APP_VERSION, -1);
    }

    public static boolean setMustShowPlayDialog(Context context, boolean mustShow) {
        SharedPreferences sp = context.getSharedPreferences(GOOGLE_PLAY_REVIEW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GOOGLE_PLAY_REVIEW_MUST_SHOW, mustShow);

        return editor.commit();
    }

    /**
     * Defaults to true, so the dialog counts as due until setMustShowPlayDialog stores false.
     */
    public static boolean getMustShowPlayDialog(Context context) {
        SharedPreferences sp = context.getSharedPreferences(GOOGLE_PLAY_REVIEW, Context.MODE_PRIVATE);
        return sp.getBoolean(GOOGLE_PLAY_REVIEW_MUST_SHOW, true);
    }

    /**
     * Returns true on the first call while the file is empty and false on every later call,
     * because the first call stores false under the flag. The write uses apply, so it is queued
     * rather than confirmed.
     */
    public static boolean reportFirstOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_FIRST_OPEN, Context.MODE_PRIVATE);
        Boolean isFirstOpen = sp.getBoolean(VALUE_FIRST_OPEN, true);

        if (isFirstOpen) {
            sp.edit().putBoolean(VALUE_FIRST_OPEN, false).apply();
        }

        return isFirstOpen;
    }

    /**
     * Returns true when the current customer id or the given product id differs from the stored
     * pair, and then stores the new pair; repeating the same pair returns false. For example,
     * customer C with product 10 and then product 11 gives true twice, and a third call with 11
     * gives false.
     */
    public static boolean reportLostInBasket(Context context, String currProductId) {
        SharedPreferences sp = context.getSharedPreferences(KEY_LOST_IN_BASKET, Context.MODE_PRIVATE);
        String lastCustomer = sp.getString(VALUE_LOST_IN_BASKET_CUSTOMER, "");
        String lastProductId = sp.getString(VALUE_LOST_IN_BASKET_PRODUCT, "");
        // The customer id comes from UserManager's current user, which falls back to the guest
        // user when no user has been saved.
        String currCustomer = UserManager.instance().getCurrentUser().getCustomer().getId();

        boolean result = false;
        if (!lastCustomer.equals(currCustomer) || !lastProductId.equals(currProductId)) {
            sp.edit()
                    .putString(VALUE_LOST_IN_BASKET_CUSTOMER, currCustomer)
                    .putString(VALUE_LOST_IN_BASKET_PRODUCT, currProductId)
                    .apply();
            result = true;
        }

        return result;
    }

}
