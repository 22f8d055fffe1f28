/*
 * Starts the wallet through its deep links and checks where each one lands: the onboarding, the
 * home with its balance, the home's areas, the statement with a received Pix and its receipt, and
 * the register and claim links. home() marks the backend's account as open before following the
 * link. area() scrolls the home's list to a title, taps it and returns the screen it starts, and
 * close() returns to the home so the next area() finds it as the current screen. statement() is
 * public so other job tests can read the statement after their own payments.
 */
package com.brasanor.magalupay.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.magalupay.onboarding.MagalupayOnboardingActivity;
import com.brasanor.magalupay.register.view.PixRegisterActivity;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.Legibility;
import com.brasanor.mlapp.testing.TestBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: onboarding to the wallet home — the wallet's link, its onboarding, the account opened, its home, its areas and statement. */
@RunWith(BackendTestRunner.class)
public class WalletHomeJobTest {

    @Test
    public void opensTheAccountAndShowsItsBalance() {
        AppDriver app = AppDriver.start(link("app://magalupay"));
        // The link starts DeepLinkActivity, and follow returns the screen it leads to.
        MagalupayOnboardingActivity onboarding = app.follow();
        View intro = onboarding.findViewById(R.id.info_state);
        AppIdle.until(() -> intro.isShown());
        assertEquals("Sua conta digital", ((TextView) intro.findViewById(R.id.txt_title_status)).getText().toString());

        intro.findViewById(R.id.btn_primary).performClick();
        // Starting the account moves on to the home screen.
        HomeActivity home = app.next();

        AppIdle.until(() -> AppDriver.texts(home).contains("Saldo disponível"));
        // The list of texts is the failure message, so a miss shows what the home did display;
        // non-breaking spaces become plain ones before comparing.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("R$ 1.500,00")));
        assertTrue(AppDriver.texts(home).contains("Pix"));
        // The backend records the account as opened through the onboarding's button.
        assertTrue(TestBackend.state().wallet.home.open);
    }

    @Test
    public void theHomesAreasOpenTheirScreensWithTitlesThatCanBeRead() {
        // Each area is closed before the next one opens, since area() taps on whatever screen is
        // current.
        AppDriver app = home();
        View pix = area(app, "Pix").findViewById(R.id.pix_card_group);
        assertTrue(Legibility.contrast(pix.findViewById(R.id.title)) >= 3);
        close(app);
        View qrTypes = area(app, "Pagar com QR code").findViewById(R.id.pix_card_group);
        assertTrue(Legibility.contrast(qrTypes.findViewById(R.id.title)) >= 3);
        close(app);
        assertEquals("CashInBankActivity", area(app, "Adicionar dinheiro").getClass().getSimpleName());
        close(app);
        assertEquals("CashInStoreActivity", area(app, "Adicionar dinheiro na loja").getClass().getSimpleName());
        close(app);
        assertEquals("BillPaymentActivity", area(app, "Pagar boleto").getClass().getSimpleName());
    }

    @Test
    public void theStatementListsAReceivedPixAndOpensItsReceipt() {
        AppDriver app = home();
        Activity statement = area(app, "Extrato");
        Screens.click(statement, "Pix recebido");

        Activity receipt = app.follow();
        AppIdle.until(() -> receipt.findViewById(R.id.receipt_list).isShown());
        List<String> texts = AppDriver.texts(receipt);
        assertTrue(texts.toString(), texts.contains("Maria Alves"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("R$ 80,00")));
    }

    @Test
    public void theRegisterLinkOpensTheWalletAndTheClaimLinkTheKeyItNames() {
        // The register link lands on the onboarding, and no code is sent for the email key.
        Activity wallet = AppDriver.start(link("app://magalupay/register?step=telefone")).follow();
        assertEquals(MagalupayOnboardingActivity.class, wallet.getClass());
        assertNull(TestBackend.state().wallet.code("email")); // no Pix key's code is sent

        Activity claim = AppDriver.start(link("app://magalupay/pix/claim?key_type=PHONE")).follow();
        assertEquals(PixRegisterActivity.class, claim.getClass());
        // The claim link's key_type=PHONE makes the backend hold a code for the phone.
        assertNotNull(TestBackend.state().wallet.code("phone"));
    }

    /** The account's statement as it shows (opened as the wallet home's area opens it). */
    public static List<String> statement() {
        // Starts the statement screen directly and reads its texts once its group is shown.
        Activity statement = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.timeline.view.TimelineActivity")).current();
        View group = statement.findViewById(R.id.timeline_group);
        AppIdle.until(group::isShown);
        return AppDriver.texts(statement);
    }

    private static Intent link(String uri) {
        return DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.parse(uri), null);
    }

    private static AppDriver home() {
        // Presetting the open flag lets the link skip the onboarding that the first test goes
        // through.
        TestBackend.state().wallet.home.open = true;
        AppDriver app = AppDriver.start(link("app://magalupay"));
        Activity home = app.follow();
        AppIdle.until(() -> AppDriver.texts(home).contains("Saldo disponível"));
        return app;
    }

    /** Taps the home's area (its list scrolled to it) and returns the screen it opens. */
    private static <T extends Activity> T area(AppDriver app, String title) {
        Activity home = app.current();
        RecyclerView list = home.findViewById(R.id.list);
        // Scrolls one position at a time until the title is on screen or every item has been
        // tried; an area at position 7 is found after positions 0 to 7 have been scrolled to.
        // Settling after each scroll lets the rows bind before the next search.
        for (int i = 0; Screens.shownText(home, title) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppIdle.settle();
        }
        Screens.click(home, title);
        return app.next();
    }

    private static void close(AppDriver app) {
        // Finishes the opened screen and goes back, so the home is current again.
        app.current().finish();
        app.back();
    }
}
