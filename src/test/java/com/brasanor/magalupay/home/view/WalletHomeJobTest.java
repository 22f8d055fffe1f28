package com.brasanor.magalupay.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.magalupay.onboarding.MagalupayOnboardingActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: onboarding to the wallet home — the wallet's link, its onboarding, the account opened, its home. */
@RunWith(BackendTestRunner.class)
public class WalletHomeJobTest {

    @Test
    public void opensTheAccountAndShowsItsBalance() {
        AppDriver app = AppDriver.start(DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("app://magalupay"), null));
        MagalupayOnboardingActivity onboarding = app.follow();
        View intro = onboarding.findViewById(R.id.info_state);
        AppIdle.until(() -> intro.isShown());
        assertEquals("Sua conta digital", ((TextView) intro.findViewById(R.id.txt_title_status)).getText().toString());

        intro.findViewById(R.id.btn_primary).performClick();
        HomeActivity home = app.next();

        AppIdle.until(() -> AppDriver.texts(home).contains("Saldo disponível"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("R$ 1.500,00")));
        assertTrue(AppDriver.texts(home).contains("Pix"));
        assertTrue(TestBackend.state().wallet.home.open);
    }
}
