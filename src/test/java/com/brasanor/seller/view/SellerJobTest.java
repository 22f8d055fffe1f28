/*
 * Checks that the seller's page, started with a seller's information under the
 * `seller.information` extra, loads that seller's products into its list. It also shows the
 * seller's information entry.
 */
package com.brasanor.seller.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.sellermodel.SellerInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller's page, started with a seller (nothing in the program starts it yet), shows the seller's products. */
@RunWith(BackendTestRunner.class)
public class SellerJobTest {

    @Test
    public void theSellersPageShowsTheSellersProducts() {
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("seller.information", new SellerInformation("eletroshop", null, null, null, null, null))).current();
        // The class is compared by name, so a subclass started in its place would fail.
        assertEquals("com.brasanor.seller.view.SellerActivity", page.getClass().getName());
        RecyclerView products = page.findViewById(com.brasanor.seller.R.id.recycler_products);
        // Waits until the adapter has items and the list has laid out at least one row, since
        // `getChildAt(0)` reads a row view, not adapter data.
        AppIdle.until(() -> products.getAdapter().getItemCount() > 0 && products.getChildCount() > 0);
        TextView first = products.getChildAt(0).findViewById(com.brasanor.seller.R.id.product_title);
        assertEquals("Smart TV LED 43\" Full HD", first.getText().toString());
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("Informações do vendedor"));
    }
}
