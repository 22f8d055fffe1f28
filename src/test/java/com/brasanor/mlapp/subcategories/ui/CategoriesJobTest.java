/*
 * Walks the catalog from CategoriesActivity: tapping the "TV e Vídeo" department opens
 * SubcategoriesActivity with its subcategories, and tapping "TVs LED" opens LandingPageActivity
 * with that subcategory's products. Each step goes through AppDriver.next and waits with AppIdle
 * for content that loads asynchronously. row finds a laid-out row by its label_filter_option text
 * in either list.
 */
package com.brasanor.mlapp.subcategories.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.categories.view.CategoriesActivity;
import com.brasanor.mlapp.landing.view.LandingPageActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Categories (newer screens): the catalog's departments; a department opens its subcategories, one its products. */
@RunWith(BackendTestRunner.class)
public class CategoriesJobTest {

    @Test
    public void aDepartmentOpensItsSubcategoriesAndASubcategoryItsProducts() {
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), CategoriesActivity.class));
        CategoriesActivity categories = app.current();
        RecyclerView list = categories.findViewById(R.id.recycler_categories);
        // row returns null until the department's row is laid out, so the wait polls it.
        AppIdle.until(() -> row(list, "TV e Vídeo") != null);

        row(list, "TV e Vídeo").performClick();
        Activity next = app.next();
        assertTrue(next instanceof SubcategoriesActivity);
        // Both subcategories must be shown before one is picked.
        AppIdle.until(() -> AppDriver.texts(next).containsAll(java.util.Arrays.asList("TVs LED", "TVs 4K")));

        RecyclerView subcategories = next.findViewById(R.id.recyclerview_filters);
        row(subcategories, "TVs LED").performClick();
        Activity products = app.next();
        assertTrue(products instanceof LandingPageActivity);
        AppIdle.until(() -> AppDriver.texts(products).contains("Smart TV LED 43\" Full HD"));
        // The 55" set is expected to be left out of the "TVs LED" results.
        assertFalse(AppDriver.texts(products).contains("Smart TV LED 55\" 4K UHD"));
    }

    /**
     * Scans only laid-out children, so a row scrolled out of view gives null, as does a missing
     * label.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.label_filter_option)).getText().toString())) return row;
        }
        return null;
    }
}
