/*
 * Drives the pickup store review screen in Robolectric through its two entry points and checks
 * what it shows and where the chosen store goes. Opened with a package id, saving posts a
 * PickupStoreSelectedEvent on the default EventBus, which Listener catches, and the screen
 * finishes with RESULT_OK. Opened with a SKU and seller, saving instead starts BasketActivity with
 * the PickupStore as an extra. In both cases, turning on the other-person switch makes a name and
 * a valid document required before a save goes through.
 */
package com.brasanor.mlapp.checkout.pickupstore.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import mz.checkoutevents.PickupStoreSelectedEvent;
import mz.pickupstore.PickupStore;
import mz.storeviewmodel.DisclaimerTexts;
import mz.storeviewmodel.PickupStoreViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The newer pickup store review: the chosen store is shown, and who picks the package up is confirmed. */
@RunWith(BackendTestRunner.class)
public class PickupStoreReviewActivityTest {

    /**
     * Subscriber for the default EventBus, which delivers to public methods named onEvent. It
     * keeps only the latest event, so a test reading it sees the last post.
     */
    public static final class Listener {
        final AtomicReference<PickupStoreSelectedEvent> event = new AtomicReference<>();

        public void onEvent(PickupStoreSelectedEvent e) {
            event.set(e);
        }
    }

    /**
     * Fixture store shared by both tests. Every text asserted on the screen (street line, area
     * line, phone, distance, footer) comes from this one object.
     */
    private static final PickupStoreViewModel STORE = new PickupStoreViewModel("7", 2, "Av. Paulista", "1000",
            "Bela Vista", "São Paulo", "SP", "01310100", -23.56, -46.65, "11", "30001000",
            Collections.singletonList("Seg a Sex: 10h às 22h"), "Pronto em 2 dias úteis", null, 1534f,
            Collections.singletonList("Leve um documento com foto"));

    /**
     * Casts to TextView, so an id that names some other kind of view fails the test at once with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theStoreIsShownAndTheRecipientConfirmed() {
        Context context = RuntimeEnvironment.getApplication();
        // Package id 1 goes in here and must come back out from the event's getPackageId.
        PickupStoreReviewActivity screen = AppDriver.start(PickupStoreReviewActivity.newIntent(
                context, 1, STORE, new DisclaimerTexts(Collections.emptyList()))).current();
        assertEquals("Av. Paulista, 1000", text(screen, R.id.label_street));
        assertEquals("Bela Vista, São Paulo - SP", text(screen, R.id.label_district_city_state));
        assertEquals("(11) 30001000", text(screen, R.id.label_phone));
        // The fixture's distance 1534f is expected as 1.53 km: 1534 divided by 1000 is 1.534,
        // shown with two decimals.
        assertEquals("1.53 km", text(screen, R.id.label_distance));
        assertEquals("Leve um documento com foto", text(screen, R.id.label_footer));

        // someone else picks it up, but nobody is named yet
        ((SwitchCompat) screen.findViewById(R.id.switch_other_person)).setChecked(true);
        // With the switch on and both fields empty, the save is refused with a toast and the
        // screen stays open, so no event is posted yet.
        screen.findViewById(R.id.button_save).performClick();
        assertEquals("Preencha os dados de quem vai retirar", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edit_name)).setText("Ana Souza");
        ((EditText) screen.findViewById(R.id.edit_document)).setText("12345678909");
        Listener listener = new Listener();
        // Registering just around the click, and unregistering in finally, keeps the listener off
        // the shared default bus for later tests even if the click throws. Reading the event right
        // after the click relies on it being delivered during the click.
        EventBus.getDefault().register(listener);
        try {
            screen.findViewById(R.id.button_save).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        PickupStore chosen = listener.event.get().getStore();
        assertEquals(Integer.valueOf(1), chosen.getPackageId());
        assertEquals("7", chosen.getStore().getId());
        assertEquals("Ana Souza", chosen.getRecipientName());
        assertEquals("12345678909", chosen.getRecipientDocument());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void withoutAPackageTheStoreGoesOnToTheBasketOnceTheCpfIsValid() {
        Context context = RuntimeEnvironment.getApplication();
        // There is no package id here: the SKU and seller go in, with null in place of the
        // disclaimer texts, and the store is handed on to the basket rather than posted.
        PickupStoreReviewActivity screen = AppDriver.start(PickupStoreReviewActivity.newSkuIntent(
                context, "100000100", "brasanor", STORE, null)).current();
        ((SwitchCompat) screen.findViewById(R.id.switch_other_person)).setChecked(true);
        ((EditText) screen.findViewById(R.id.edit_name)).setText("Ana Souza");
        ((EditText) screen.findViewById(R.id.edit_document)).setText("12345678900");
        screen.findViewById(R.id.button_save).performClick();
        // Both documents have eleven digits and differ only in the last one, so the refusal comes
        // from the digits' check, not the length. The error sits on the field itself and the
        // screen stays open.
        assertEquals("CPF inválido", String.valueOf(((EditText) screen.findViewById(R.id.edit_document)).getError()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edit_document)).setText("12345678909");
        screen.findViewById(R.id.button_save).performClick();
        // The shadow records the intent the screen started. Its PickupStore extra must carry the
        // SKU, the seller and the document typed above.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(BasketActivity.class.getName(), next.getComponent().getClassName());
        PickupStore store = (PickupStore) next.getSerializableExtra("extra.pickupStore");
        assertEquals("100000100", store.getSku());
        assertEquals("brasanor", store.getSeller());
        assertEquals("12345678909", store.getRecipientDocument());
    }
}
