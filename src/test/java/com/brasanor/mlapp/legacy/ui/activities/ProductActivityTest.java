/*
 * One test drives a subcategory's product list, opened from launch through
 * Screens.openSubcategory. It waits for the two seeded products in the grid, switches to rows,
 * sorts through the order spinner's dialog and then filters through the floating button's dialog.
 * Every step waits with AppIdle on the products or the adapters, because the list reloads after
 * each change.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A subcategory's product list shows as a grid and switches to a list, sorts by the chosen option and filters
 * by brand.
 */
@RunWith(BackendTestRunner.class)
public class ProductActivityTest {

    @Test
    public void theListSwitchesToRowsSortsAndFiltersByBrand() {
        AppDriver app = AppDriver.launch();
        ProductActivity list = Screens.openSubcategory(app, "Celulares e Telefonia", "Celulares");
        AppIdle.until(() -> list.getProducts().size() == 2);
        assertTrue(list.findViewById(R.id.grid_view) instanceof GridView);

        list.findViewById(R.id.image_change_mode).performClick();
        // The row list is polled for because it exists only after the mode switch has taken
        // effect; the ListView is then fetched once and reused.
        AppIdle.until(() -> list.findViewById(R.id.list_products) != null);
        ListView rows = list.findViewById(R.id.list_products);
        AppIdle.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        list.findViewById(R.id.spinner_order).performClick();
        // Settling lets the spinner's dialog show, so getLatestDialog returns it and not an older
        // dialog.
        AppIdle.settle();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both 2, so the third option is chosen; no row view is passed,
        // because only the position and id reach the click listener.
        sort.getListView().performItemClick(null, 2, 2);   // "Maior preço"
        // The sort is confirmed when the more expensive of the two products comes first; the
        // chosen label must then appear among the screen's texts.
        AppIdle.until(() -> "Smartphone Moto G54 256GB".equals(list.getProducts().get(0).getTitle()));
        assertTrue(AppDriver.texts(list).contains("Maior preço"));

        list.findViewById(R.id.floating_action_button).performClick();
        AppIdle.settle();
        // The filter's content lives in the dialog's own window, so it is searched from the
        // dialog's decor view rather than from the activity.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The brand row is found by its label, which includes the count of matching products. Its
        // checkbox is a sibling under the same parent, which the next line uses.
        Screens.untilDrawn(list, () -> Screens.shownText(filter, "Samsung (1)") != null);
        ((CheckBox) ((View) Screens.shownText(filter, "Samsung (1)").getParent()).findViewById(R.id.checkbox)).setChecked(true);
        filter.findViewById(R.id.button_ok).performClick();
        AppIdle.until(() -> list.getProducts().size() == 1);
        Product only = list.getProducts().get(0);
        assertEquals("Smartphone Galaxy A15 128GB", only.getTitle());
        // Once OK has applied the filter, the latest dialog must no longer be showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
