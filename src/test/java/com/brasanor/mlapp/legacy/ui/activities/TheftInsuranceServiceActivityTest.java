/*
 * One test takes product 1000003 from its deep-linked detail into the basket and opens the theft
 * insurance screen from the basket row. It reads the conditions screen, returns, picks the
 * 12-month option and goes back to the basket. The result is checked twice: on screen, where the
 * basket row shows the service and its price, and in TestBackend's state, where the basket's first
 * item holds service id 18.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.RadioButton;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.State;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Theft insurance: a basket phone offers the insurance; its screen shows the insurance's conditions and,
 * once an option is chosen, the basket row shows it and the basket holds it.
 */
@RunWith(BackendTestRunner.class)
public class TheftInsuranceServiceActivityTest {

    private static final String PHONE = "Smartphone Galaxy A15 128GB";

    @Test
    public void theInsuranceChosenOnItsScreenAfterReadingItsConditionsJoinsThePhone() {
        AppDriver app = AppDriver.launch("com.brasanor.mlapp://produto/1000003");
        ProductDetailActivity detail = app.current();
        Screens.click(detail, detail.getString(R.string.product_add_to_cart));
        BasketActivity basket = app.next();

        // The basket row's service is found by its offer text, the same text the basket adapter
        // sets when no option is chosen.
        Screens.click(basket, "Adicionar Roubo e Furto");
        TheftInsuranceServiceActivity insurance = app.next();
        insurance.findViewById(R.id.view_conditions).performClick();
        ServicesLegalTextActivity conditions = app.next();
        // The conditions text must equal the insurance_conditions string resource exactly.
        assertEquals(conditions.getString(R.string.insurance_conditions),
                ((TextView) conditions.findViewById(R.id.warranty_text)).getText().toString());
        conditions.finish();
        // The conditions activity is finished first, and app.back() then returns the driver to the
        // insurance screen.
        app.back();

        // The options may appear only after the screen has loaded them, so the option text is
        // waited for before its radio button is checked.
        Screens.untilDrawn(insurance, () -> Screens.shownText(insurance, "Seguro Roubo e Furto 12 meses") != null);
        ((RadioButton) Screens.shownText(insurance, "Seguro Roubo e Furto 12 meses")).setChecked(true);
        // The choice reaches the basket only after going back; the basket row then shows the
        // service name and its price.
        app.back();
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Roubo e Furto") != null
                && Screens.shownText(basket, "R$ 89,90") != null);
        // The test takes the first basket in the backend's state and expects it to be the one it
        // filled.
        State.Basket held = TestBackend.state().baskets.values().iterator().next();
        assertTrue(held.items.get(0).services.contains("18"));
    }
}
