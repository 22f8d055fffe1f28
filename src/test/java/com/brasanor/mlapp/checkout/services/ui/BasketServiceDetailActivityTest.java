/*
 * Opens the service detail screen for a warranty with a single twelve-month option, against a
 * basket that does not hold the product. It picks a row's radio and continues. The backend refuses
 * the add, and the screen must show service_add_error while staying open, so another choice can
 * still be made.
 */
package com.brasanor.mlapp.checkout.services.ui;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.checkout.model.BasketServiceItemViewModel;
import com.brasanor.checkout.model.BasketServiceOptionViewModel;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

/** A warranty chosen for a product the basket no longer holds: the server refuses it and the screen says so. */
@RunWith(BackendTestRunner.class)
public class BasketServiceDetailActivityTest {

    @Test
    public void aRefusedServiceShowsWhyAndStays() {
        TestLogin.seededCustomer();
        Context context = ApplicationProvider.getApplicationContext();
        BasketServiceOptionViewModel twelveMonths = new BasketServiceOptionViewModel(11, "Garantia Estendida 12 meses",
                "179,90", null, 12, null, false, null, null);
        BasketServiceItemViewModel warranty = new BasketServiceItemViewModel("1000001", "brasanor", "garantia", false,
                "", null, "Garantia", null, Collections.singletonList(twelveMonths), null);
        BasketServiceDetailActivity screen = AppDriver.start(
                BasketServiceDetailActivity.Factory.createIntent(context, warranty, "sacola-sem-o-produto")).current();
        RecyclerView options = screen.findViewById(R.id.recycler_view);
        // The click below reaches into the third row, so more than two children must be laid out
        // before it can run.
        AppIdle.until(() -> options.getChildCount() > 2);

        options.getChildAt(2).findViewById(R.id.option_radio).performClick();
        screen.findViewById(R.id.btn_continue).performClick();
        // The expected text is looked up through the string resource, so the check holds whatever
        // the resource says.
        AppIdle.until(() -> AppDriver.texts(screen).contains(context.getString(R.string.service_add_error)));
        assertFalse(screen.isFinishing());
    }
}
