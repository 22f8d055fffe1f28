/*
 * Removes the address fields of seeded customer "1" from the backend state, logs in as that
 * customer, and puts a product in a basket through BasketRequester. It then opens the checkout
 * with a zip code. The checkout must start AddBillingAddressActivity, where the test looks up a
 * zip code, types a number and continues. It then expects the review to load and the customer's
 * state to hold the new number and city.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.view.View;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Billing address: a customer without one is asked for it by the checkout, then the review comes. */
@RunWith(BackendTestRunner.class)
public class AddBillingAddressActivityTest {

    @Test
    public void theCheckoutAsksForTheMissingBillingAddress() {
        // The customer object is the backend's state itself, so removing fields here and reading
        // them at the end both see what the backend holds.
        JsonObject ana = TestBackend.state().customers.get("1");
        for (String field : new String[]{"zipcode", "address", "number", "complement", "village", "city", "state"}) {
            ana.remove(field);
        }
        Context context = RuntimeEnvironment.getApplication();
        TestLogin.seededCustomer();
        // The basket id must be saved before the product is added and before the checkout opens
        // with that same id.
        ApplicationStore.saveBasketId(context, "jc-basket");
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket("jc-basket", "100000100", "brasanor");
        // Lets the add-to-basket request finish before the checkout asks for the basket.
        AppIdle.settle();

        AppDriver app = AppDriver.start(CheckoutActivity.launchIntentWithZipcode(context, "jc-basket", "01310100"));
        CheckoutActivity checkout = app.current();
        // Started by the checkout without any tap, because the address is missing.
        AddBillingAddressActivity billing = app.next();
        Screens.type(billing, R.id.text_search_zipcode, "30130010");
        Screens.tap(billing, R.id.zipcode_button);
        // The continue button shows only after the zip code lookup has filled the form.
        AppIdle.until(() -> billing.findViewById(R.id.button_continue).getVisibility() == View.VISIBLE);
        Screens.type(billing, R.id.edit_number, "55");
        Screens.tap(billing, R.id.button_continue);
        // Back leaves the billing screen so the checkout can load its review.
        app.back();

        AppIdle.until(() -> checkout.findViewById(R.id.recycler_review) != null
                && checkout.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("55", ana.get("number").getAsString());
        // The city comes from the looked-up zip code; only the number was typed.
        assertEquals("Belo Horizonte", ana.get("city").getAsString());
    }
}
