/*
 * Drives the launched app from the offers tab to a product's detail. It waits for the offers list
 * to fill, looks up a selection row and a product row, clicks the product's container, and checks
 * that two activities start in turn: the switch activity, then the legacy detail. Each
 * AppDriver.next() call takes the next started activity, so the two checks follow the order the
 * app starts them.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.Screens;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * The home's first tab shows the day's offers (banners, selections and their products); a product opens its
 * detail through ProductDetailSwitchActivity, which without the buy-box flag is the legacy detail.
 */
@RunWith(BackendTestRunner.class)
public class SpecialOffersJobTest {

    @Test
    public void homeShowsTheSelectionsAndAnOfferOpensTheLegacyDetail() {
        AppDriver app = AppDriver.launch();
        RecyclerView offers = (RecyclerView) app.current().findViewById(R.id.recyclerview_offers);
        // Right after launch the adapter can be missing or empty; the row lookups below need items
        // to exist first.
        AppIdle.until(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() > 0);

        Screens.row(offers, "Mais vendidos");
        Screens.row(offers, "Smartphone Galaxy A15 128GB").findViewById(R.id.container).performClick();

        assertTrue(app.next() instanceof ProductDetailSwitchActivity);
        Activity detail = app.next();
        assertTrue(detail instanceof ProductDetailActivity);
        AppIdle.until(() -> AppDriver.texts(detail).toString().contains("Galaxy A15"));
    }
}
