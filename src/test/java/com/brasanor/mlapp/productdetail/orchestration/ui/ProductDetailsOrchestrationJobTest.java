/*
 * Opens the product detail screen with a SKU extra and checks what it shows from the catalog data.
 * For a known SKU it waits for the name, checks the best offer's price, then taps the all-sellers
 * button and waits for the sellers screen to list them. For an unknown SKU it expects the empty
 * state and no error state.
 */
package com.brasanor.mlapp.productdetail.orchestration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.productdetail.buybox.view.SellersByProductActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** A product's detail (newer screen) from the catalog service, and the offers of all its sellers. */
@RunWith(BackendTestRunner.class)
public class ProductDetailsOrchestrationJobTest {

    @Test
    public void aProductShowsItsBestOfferAndOpensAllItsSellers() {
        AppDriver app = AppDriver.start(open("1000003"));
        ProductDetailsOrchestrationActivity product = app.current();
        // The name appears once the catalog answers; the price is checked right after with no wait
        // of its own, so it must show up together with the name.
        AppIdle.until(() -> AppDriver.texts(product).contains("Smartphone Galaxy A15 128GB"));
        assertTrue(AppDriver.texts(product).contains("R$ 1.079,00"));

        product.findViewById(R.id.button_all_sellers).performClick();
        Activity sellers = app.next();
        // next returns the activity the tap started, and this check fails plainly if a different
        // screen opened.
        assertTrue(sellers instanceof SellersByProductActivity);
        // The sellers screen loads its own data, so the test waits until all three texts are
        // present, in any order.
        AppIdle.until(() -> AppDriver.texts(sellers).containsAll(Arrays.asList("EletroShop", "Brasanor", "R$ 1.099,00")));
    }

    @Test
    public void aProductTheCatalogDoesNotKnowShowsTheEmptyState() {
        ProductDetailsOrchestrationActivity product = AppDriver.start(open("9999999")).current();
        AppIdle.until(() -> product.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(product).contains("Este produto não está disponível."));
        // An unknown product counts as an empty result, not a failure, so the error view must stay
        // hidden.
        assertEquals(View.GONE, product.findViewById(R.id.error_state).getVisibility());
    }

    private static Intent open(String sku) {
        // "product.sku" is the extra key under which the screen receives the SKU.
        return new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsOrchestrationActivity.class)
                .putExtra("product.sku", sku);
    }
}
