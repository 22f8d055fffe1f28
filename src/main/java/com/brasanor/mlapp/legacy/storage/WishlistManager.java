/*
 * Keeps the wishlist as one map from product id to product in Paper's default book. instance()
 * creates an empty map when none is stored. The other methods read the whole map each time, and
 * those that change it write the full map back, so they depend on instance() having run first.
 */
package com.brasanor.mlapp.legacy.storage;

import com.brasanor.mlapp.bean.WishlistProduct;

import io.paperdb.Paper;

import java.util.HashMap;

import timber.log.Timber;

public class WishlistManager {

    private static final WishlistManager INSTANCE = new WishlistManager();
    private static final String WISHLIST = "wishlist";

    public static synchronized WishlistManager instance() {
        if (!Paper.book().exist(WISHLIST)) {
            Paper.book().write(WISHLIST, new HashMap<String, WishlistProduct>());
        }
        return INSTANCE;
    }

    /**
     * A product whose id is already present stays as first saved and is not replaced; the map is
     * written back either way.
     */
    public void saveWishlistProduct(WishlistProduct WishlistProduct) {
        Timber.i("SAVING CUSTOMER INFO -> " + WishlistProduct);
        HashMap<String, WishlistProduct> wishlist = Paper.book().read(WISHLIST);
        if (!wishlist.containsKey(WishlistProduct.getId())) {
            wishlist.put(WishlistProduct.getId(), WishlistProduct);
        }
        Paper.book().write(WISHLIST, wishlist);
    }

    public void removeWishlistProduct(String productId) {
        HashMap<String, WishlistProduct> wishlist = Paper.book().read(WISHLIST);
        if (wishlist.containsKey(productId)) {
            wishlist.remove(productId);
        }
        Paper.book().write(WISHLIST, wishlist);
    }

    /**
     * Null only if the wishlist key is absent.
     */
    public HashMap<String, WishlistProduct> getWishlist() {
        return Paper.book().read(WISHLIST, null);
    }

    public WishlistProduct getProduct(String productId) {
        HashMap<String, WishlistProduct> wishlist = Paper.book().read(WISHLIST);
        WishlistProduct p = null;
        if (wishlist.containsKey(productId)) {
            p = wishlist.get(productId);
        }
        return p;
    }

    public boolean hasProduct(String productId) {
        HashMap<String, WishlistProduct> wishlist = Paper.book().read(WISHLIST);
        return wishlist.containsKey(productId);
    }

    /**
     * Leaves an empty map stored, so the key still exists afterwards.
     */
    public void clear() {
        HashMap<String, WishlistProduct> wishlist = Paper.book().read(WISHLIST);
        wishlist.clear();
        Paper.book().write(WISHLIST, wishlist);
    }
}
