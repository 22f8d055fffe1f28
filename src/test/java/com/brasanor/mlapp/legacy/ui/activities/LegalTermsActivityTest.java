/*
 * Starts the welcome screen and the account screen directly and taps the link to the legal text on
 * each. It then waits until the LegalTermsActivity that opens shows content starting with the
 * expected heading.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The welcome offer's regulation and the account's terms of use are read from the content server. */
@RunWith(BackendTestRunner.class)
public class LegalTermsActivityTest {

    @Test
    public void readsTheRegulationFromTheWelcomeOffer() {
        AppDriver app = AppDriver.start(WellcomeActivity.launchFrom(RuntimeEnvironment.getApplication()));
        Screens.tap(app.current(), R.id.rules_text);
        LegalTermsActivity terms = app.next();
        TextView text = terms.findViewById(R.id.legal_text);
        // The text view starts empty and is filled when the content arrives, so the check polls
        // instead of reading once.
        AppIdle.until(() -> text.getText().toString().startsWith("Regulamento:"));
    }

    @Test
    public void readsTheTermsOfUseFromTheAccount() {
        AppDriver app = AppDriver.start(MyAccountActivity.launchFrom(RuntimeEnvironment.getApplication()));
        Screens.tap(app.current(), R.id.account_terms);
        LegalTermsActivity terms = app.next();
        TextView text = terms.findViewById(R.id.legal_text);
        // The account's link loads the terms of use, a different text from the welcome offer's
        // regulation.
        AppIdle.until(() -> text.getText().toString().startsWith("Termos de uso:"));
    }
}
