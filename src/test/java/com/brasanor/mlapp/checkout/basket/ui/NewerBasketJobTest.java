/*
 * Starts the basket with one seller product for a signed-in customer. The list is expected to show
 * four rows. Row 0 is the product, and its quantity is raised to 2. Row 1 opens the service
 * screen, where the third warranty option is picked and its label is carried back into row 1. The
 * continue button on row 3 leads to the checkout.
 */
package com.brasanor.mlapp.checkout.basket.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.checkout.basket.ui.model.BasketProductParameter;
import com.brasanor.mlapp.checkout.services.ui.BasketServiceDetailActivity;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;

import mz.basket.BasketNavigator;

/**
 * Newer basket: a seller's product added from the buy box, one more unit, a warranty chosen in the service screen,
 * then on to the checkout.
 */
@RunWith(BackendTestRunner.class)
public class NewerBasketJobTest {

    @Test
    public void quantityAndWarrantyThenCheckout() {
        TestLogin.seededCustomer();
        // The parameter carries the product id, the seller id and the price.
        AppDriver app = AppDriver.start(BasketNavigator.intentFor(ApplicationProvider.getApplicationContext(),
                new BasketProductParameter("1000001", "brasanor", 1799f)));
        RecyclerView list = app.current().findViewById(R.id.basket_list);
        // Four rows are needed before the 0, 1 and 3 indexes used below are valid.
        AppIdle.until(() -> list.getChildCount() == 4);
        assertEquals("1", text(list.getChildAt(0), R.id.product_quantity));

        list.getChildAt(0).findViewById(R.id.button_more).performClick();
        // The quantity updates asynchronously after the basket change.
        AppIdle.until(() -> "2".equals(text(list.getChildAt(0), R.id.product_quantity)));

        list.getChildAt(1).performClick();
        BasketServiceDetailActivity service = app.next();
        RecyclerView options = service.findViewById(R.id.recycler_view);
        // More than three options must be present because index 2 is used.
        AppIdle.until(() -> options.getChildCount() > 3);
        // The radio's label is kept so the basket row can be matched against it afterwards.
        String chosen = text(options.getChildAt(2), R.id.option_radio);
        options.getChildAt(2).findViewById(R.id.option_radio).performClick();
        service.findViewById(R.id.btn_continue).performClick();
        // The service screen closes and the basket comes back; row 1 is expected to start with the
        // chosen label.
        app.back();
        AppIdle.until(() -> list.getChildCount() == 4 && text(list.getChildAt(1), R.id.service_choice).startsWith(chosen));

        list.getChildAt(3).findViewById(R.id.button_continue).performClick();
        assertTrue(app.next() instanceof CheckoutActivity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
