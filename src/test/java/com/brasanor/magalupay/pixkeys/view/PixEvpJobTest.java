/*
 * Registers a random Pix key from the offer screen. PixEvpActivity shows its offer in an info
 * state. Its primary button starts PixRegisterEvpActivity and closes the offer. The register
 * screen's info state switches to the registered title with the new key in its description. The
 * key is read from the TestBackend wallet under "evp", so the test only needs the server to create
 * it.
 */
package com.brasanor.magalupay.pixkeys.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasanor.magalupay.register.view.PixRegisterEvpActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: register a random (EVP) Pix key — the offer, then the key the server creates, shown to the user. */
@RunWith(BackendTestRunner.class)
public class PixEvpJobTest {

    @Test
    public void theOfferRegistersARandomKeyAndShowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = AppDriver.start(new Intent(context, PixEvpActivity.class));
        PixEvpActivity offer = app.current();
        View offerState = offer.findViewById(R.id.info_state);
        AppIdle.until(() -> offerState.getVisibility() == View.VISIBLE);
        assertEquals("Chave aleatória", title(offerState));

        offerState.findViewById(R.id.btn_primary).performClick();

        PixRegisterEvpActivity register = app.next();
        // The offer finishes as the register screen opens, so back does not return to it.
        assertTrue(offer.isFinishing());
        View done = register.findViewById(R.id.info_state);
        // Visibility alone does not tell which state is shown, so the wait also needs the
        // registered title.
        AppIdle.until(() -> done.getVisibility() == View.VISIBLE && "Chave cadastrada".equals(title(done)));
        String key = TestBackend.state().wallet.keys.get("evp");
        assertNotNull(key);
        // The shown key must be the one the server stored.
        assertTrue(((TextView) done.findViewById(R.id.txt_description_status)).getText().toString().contains(key));
    }

    /**
     * Reads the title text of an info state view.
     */
    private static String title(View infoState) {
        return ((TextView) infoState.findViewById(R.id.txt_title_status)).getText().toString();
    }
}
