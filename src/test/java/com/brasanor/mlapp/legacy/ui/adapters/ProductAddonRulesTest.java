/*
 * Tests two adapters directly, without a screen. One is the service screen's options adapter and
 * the other is the basket row's services adapter; both are fed services that the service helper
 * parses from JSON with Gson. The first test shows that the options adapter puts a "none" option
 * first and toggles a single choice through handleItemCheck, reporting each choice to its
 * callback. The second binds each basket service row by hand through bind and reads the texts and
 * visibilities it sets.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of a basket product's services (extended warranty, theft insurance): what the basket row says, and the
 * options the service screen offers.
 */
@RunWith(BackendTestRunner.class)
public class ProductAddonRulesTest {

    // the rows are inflated with the screen's (themed) context
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static ProductAddon service(String category, String itemsJson) {
        // The JSON is built by concatenation, so category must contain no quote and itemsJson must
        // be a valid JSON array.
        return new Gson().fromJson("{\"category\":\"" + category + "\",\"items\":" + itemsJson + "}", ProductAddon.class);
    }

    @Test
    public void theOptionsStartWithNoneAndKeepAtMostOneChosen() {
        // Option 8 arrives already chosen, which the none option's id below depends on.
        ProductAddon warranty = service("garantia", "[{\"id\":7,\"description\":\"12 meses\",\"price\":\"99,90\"},"
                + "{\"id\":8,\"description\":\"24 meses\",\"price\":\"149,90\",\"is_selected\":true}]");
        List<ProductAddonItem> chosen = new ArrayList<>();
        // The callback appends every option the adapter reports to chosen, so chosen.get(0) is the
        // first one reported.
        ProductAddonOptionsAdapter adapter = new ProductAddonOptionsAdapter(context, warranty, chosen::add);

        // The adapter inserted the none option at index 0, which moves the two given options to
        // indexes 1 and 2.
        ProductAddonItem none = warranty.getItems().get(0);
        assertEquals("Sem Garantia Estendida", none.getDescription());
        // choosing "none" removes the warranty chosen before, so it carries that one's id
        assertEquals(8, none.getId());
        // The none option starts unselected even though option 8 came in selected.
        assertFalse(none.isSelected());
        // The two given options plus the inserted none option make 3 rows.
        assertEquals(3, adapter.getItemCount());

        View first = new View(context);
        // handleItemCheck reads the option from the view's tag, so a bare View tagged with option
        // 1 ("12 meses") acts as the tapped row.
        first.setTag(warranty.getItems().get(1));
        adapter.handleItemCheck(first);
        assertEquals("12 meses", chosen.get(0).getDescription());
        assertEquals(warranty.getItems().get(1), adapter.getSelected());
        // Choosing 12 months cleared the 24-month option's preselection, so only one option is
        // chosen.
        assertFalse(warranty.getItems().get(2).isSelected());

        // a second tap on the chosen option leaves none chosen
        adapter.handleItemCheck(first);
        // Tapping the same tagged view again clears the choice, and getSelected returns null.
        assertEquals(null, adapter.getSelected());
    }

    @Test
    public void aBasketRowOffersTheCheapestOptionUntilOneIsChosen() {
        // The services list is parsed empty and then filled below in row order: theft insurance at
        // position 0, warranty at position 1.
        BasketProduct product = new Gson().fromJson("{\"id\":\"100000100\",\"services\":[]}", BasketProduct.class);
        // The theft options cost 49,90 and 19,90, and a third has no price; none is selected, so
        // the row offers the lowest, 19,90, and the unpriced option is not taken as the lowest.
        product.getServices().add(service("roubo_furto", "[{\"id\":1,\"description\":\"12 meses\",\"price\":\"49,90\"},"
                + "{\"id\":2,\"description\":\"24 meses\",\"price\":\"19,90\"},{\"id\":3,\"description\":\"sem preço\"}]"));
        // The single warranty option is selected, so its row shows that option instead of a
        // starting price.
        product.getServices().add(service("garantia", "[{\"id\":4,\"description\":\"12 meses\",\"price\":\"99,90\",\"is_selected\":true}]"));

        // The click listener does nothing, because only binding is checked.
        BasketProductAddonAdapter adapter = new BasketProductAddonAdapter(context, product, v -> { });
        View theft = bind(adapter, 0);
        View warranty = bind(adapter, 1);

        assertEquals("Adicionar Roubo e Furto", text(theft, R.id.service_title));
        // With no option chosen, the time line shows "A partir de" with the lowest price.
        assertEquals("A partir de R$ 19,90", text(theft, R.id.service_time));
        assertTrue(theft.findViewById(R.id.service_price).getVisibility() == View.GONE);
        // With no option chosen, the price view is GONE and the status view is INVISIBLE, so the
        // status view keeps its space in the row.
        assertEquals(View.INVISIBLE, theft.findViewById(R.id.view_status).getVisibility());

        assertEquals("Garantia Estendida", text(warranty, R.id.service_title));
        assertEquals("12 meses", text(warranty, R.id.service_time));
        assertEquals("R$ 99,90", text(warranty, R.id.service_price));
        // A chosen option fills the time and the price from that option and makes the status view
        // VISIBLE.
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.view_status).getVisibility());
    }

    private static View bind(BasketProductAddonAdapter adapter, int position) {
        // Each call builds a new themed parent, so every row is inflated on its own, as the
        // screen's context would inflate it.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // The cast is needed because onBindViewHolder takes the adapter's own holder type.
        adapter.onBindViewHolder((BasketProductAddonAdapter.ProductAddonViewHolder) holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        // The row's view under this id must be a TextView, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
