/*
 * The test launches the app with a search deep link and checks that the screen it lands on is the
 * product list, started with the link's last path segment as its "keyword" extra.
 */
package com.brasanor.mlapp.legacy.util;

import android.app.Activity;

import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/**
 * A deep link opens the app on the screen it names: the splash screen parses it and starts that
 * screen.
 */
@RunWith(BackendTestRunner.class)
public class DeepLinkStartTest {

    @Test
    public void searchLinkOpensTheSearchResults() {
        Activity results = AppDriver.launch("com.brasanor.mlapp://busca/geladeira").current();

        // The class is compared exactly, so a subclass of ProductActivity would fail.
        assertEquals(ProductActivity.class, results.getClass());
        // The keyword reaches the screen unchanged, as the "keyword" intent extra.
        assertEquals("geladeira", results.getIntent().getStringExtra("keyword"));
    }
}
