/*
 * Starts the more-details screen with a product sheet model for a SKU, waits until its loading
 * view is gone, and then checks what is on screen. A known SKU must show the section headings and
 * the spec lines. An unknown one must leave the error view visible.
 */
package com.brasanor.mlapp.productdetail.overview.ui.activities;

import android.content.Intent;
import android.view.View;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.product.overview.MoreDetailsItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More details: a product's technical sheet, from the product's details at the servers. */
@RunWith(BackendTestRunner.class)
public class MoreDetailsActivityTest {

    private static MoreDetailsActivity open(String sku) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailsActivity.class)
                .putExtra("extra.model", new MoreDetailsItemViewModel.ProductSheet(sku, sku));
        MoreDetailsActivity screen = AppDriver.start(intent).current();
        // The loading view is looked up on every poll because it may not be in the layout yet;
        // waiting for GONE covers both the loaded and the failed outcome.
        AppIdle.until(() -> screen.findViewById(R.id.sheet_loading) != null
                && screen.findViewById(R.id.sheet_loading).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void showsTheProductsTechnicalSheet() {
        MoreDetailsActivity screen = open("100000100");
        List<String> texts = AppDriver.texts(screen);
        // texts.toString() as the message prints every text on screen when a check fails.
        assertTrue(texts.toString(), texts.contains("Informações do produto"));
        assertTrue(texts.toString(), texts.contains("Informações técnicas"));
        assertTrue(texts.toString(), texts.contains("Tela: 43 polegadas"));
        assertTrue(texts.toString(), texts.contains("Conexões: 3 HDMI, 2 USB"));
    }

    @Test
    public void anUnknownProductShowsTheConnectionError() {
        MoreDetailsActivity screen = open("999999999");
        // No further wait: loading is already hidden, so the error view must be settled by this
        // point.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sheet_error).getVisibility());
    }
}
