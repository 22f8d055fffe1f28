/*
 * buy and onActivityResult are linked by REQUEST_LOGIN and by a LoginSource that carries the sku
 * and seller into login and back in its result intent. Both add to the basket through basketId,
 * which creates and stores an id on first use.
 */
package com.brasanor.mlapp.legacy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.legacy.bean.LoginSource;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity;
import com.brasanor.mlapp.networking.requesters.BasketRequester;

import java.util.UUID;

/**
 * Buying with one touch from a product's page needs a signed-in customer: a guest logs in first, and the offer the
 * login hands back is put in the basket then. The page passes its activity results on to {@link #onActivityResult}.
 */
public final class OneTouchBuy {

    /**
     * Matches the login launched by buy to the result handled in onActivityResult; it must differ
     * from every other request code the page uses.
     */
    private static final int REQUEST_LOGIN = 743;

    private OneTouchBuy() {
    }

    public static void buy(Activity page, BasketRequester basket, String sku, String sellerId) {
        ApplicationUser user = UserManager.instance().getCurrentUser();
        // Only a REGISTRED user buys at once; a null user or any other status goes through login
        // instead.
        if (user != null && user.getStatus() == ApplicationUser.Status.REGISTRED) {
            basket.addProductToBasket(basketId(page), sku, sellerId);
        } else {
            LoginSource source = new LoginSource(LoginOrigin.PRODUCT_DETAIL_ONE_CLICK, sku, sellerId);
            page.startActivityForResult(LoginActivity.launchWithRedirectInfo(page, source), REQUEST_LOGIN);
        }
    }

    public static void onActivityResult(Context page, BasketRequester basket, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            LoginSource source = (LoginSource) data.getSerializableExtra(LoginActivity.EXTRA_LOGIN_SOURCE);
            // The origin check ignores login results started for other purposes. The sku and
            // seller come back from the LoginSource, not from the page.
            if (source != null && source.getOrigin() == LoginOrigin.PRODUCT_DETAIL_ONE_CLICK) {
                basket.addProductToBasket(basketId(page), source.getObject(), source.getProductSellerId());
            }
        }
    }

    /** The stored basket's id; with none yet, a new one is saved first and used by later adds. */
    public static String basketId(Context context) {
        // An empty stored id means there is none yet, so a random UUID is saved and then read
        // back; later calls find it and reuse the same basket.
        if (ApplicationStore.getBasketId(context).length() == 0) {
            ApplicationStore.saveBasketId(context, UUID.randomUUID().toString());
        }
        return ApplicationStore.getBasketId(context);
    }
}
