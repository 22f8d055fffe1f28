/*
 * Routes the user to one of two product detail screens. onCreate activates the fetched remote
 * config values and reads the product and deep link info from the intent. It then starts
 * ProductDetailActivity2 when the buy box flag is on, and the legacy ProductDetailActivity
 * otherwise, passing both values along.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;

public class ProductDetailSwitchActivity extends AppCompatActivity {
    public static final String PRODUCT = "product";
    private static final String EXTRA_DEEPLINKING_PRODUCT = "DEEPLINK PRODUCT";

    /**
     * Both extras stay null when the intent lacks them, and are then passed on as null.
     */
    private Product product;
    private boolean showProductDetailWithBuyBox;
    private DeepLinkProductInfo extras;

    public static Intent launchIntent(Context from, Product product, DeepLinkProductInfo extras) {
        Intent i = new Intent(from, ProductDetailSwitchActivity.class);
        i.putExtra(PRODUCT, product);
        i.putExtra(EXTRA_DEEPLINKING_PRODUCT, extras);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs first so the flag is set before the branch below. It only applies values
        // fetched earlier; nothing is fetched here.
        fetchRemoteConfig();

        if (getIntent() != null && getIntent().hasExtra(PRODUCT)) {
            this.product = (Product) getIntent().getSerializableExtra(PRODUCT);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_DEEPLINKING_PRODUCT)) {
            extras = (DeepLinkProductInfo) getIntent().getSerializableExtra(EXTRA_DEEPLINKING_PRODUCT);
        }

        // show detail
        if (showProductDetailWithBuyBox) {
            // Declared noHistory in the manifest, this activity leaves the back stack once the detail
            // screen covers it.
            startActivity(ProductDetailActivity2.launchIntent(this, product, extras));
        } else {
            startActivity(ProductDetailActivity.launchIntent(this, product, extras));
        }
    }

    private void fetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.activateFetched();
        // When the key has no fetched or default value, getBoolean returns false, which selects
        // the legacy screen.
        showProductDetailWithBuyBox = firebaseRemoteConfig.getBoolean("product_detail_buy_box_enabled");
    }
}
