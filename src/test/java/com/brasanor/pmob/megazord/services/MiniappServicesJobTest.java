/*
 * Checks that the mini-app host answers the page's service calls, by sending requests the way the
 * page's JavaScript would and reading the answers the host evaluates back into the WebView. `open`
 * reaches the host through a deep link and waits for the page to load. `request` calls the host's
 * `magaluSdk` interface directly, and `answerTo` polls the WebView's last evaluated script for the
 * request's callback id. `answer` chains those two calls. Some services answer at once; others
 * answer only after another screen closes, so those tests call `request` first, drive the other
 * screens, and call `answerTo` after returning to the host.
 */
package com.brasanor.pmob.megazord.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.magalupay.home.view.HomeActivity;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.checkout.common.NewerCheckoutJobTest;
import com.brasanor.mlapp.checkout.common.PopupEditActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import mz.navigation.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mini-app host answers a mini-app's calls of the device, purchase, payment, request and share services. */
@RunWith(BackendTestRunner.class)
public class MiniappServicesJobTest {

    /**
     * Returns the Robolectric shadow of the mini-app's WebView, which records the last loaded URL,
     * the last evaluated script and the objects registered as JavaScript interfaces; every helper
     * reads the page's side through it.
     */
    private static ShadowWebView web(Activity host) {
        WebView view = host.findViewById(mz.miniapp.R.id.magalu_webview);
        return shadowOf(view);
    }

    /**
     * Covers services that answer without another screen opening; purchase and payment answer
     * later, so their tests call `request` and `answerTo` separately.
     */
    private static String answer(WebViewHostActivity host, String service, String args, String callbackId) {
        request(host, service, args, callbackId);
        return answerTo(host, callbackId);
    }

    private static void request(WebViewHostActivity host, String service, String args, String callbackId) {
        // The arguments travel as a JSON text nested inside a JSON string, so their quotes are
        // escaped: `{"text":"x"}` is sent as `"{\"text\":\"x\"}"`. The `authId` is left empty.
        String request = "{\"serviceName\":\"" + service + "\",\"arguments\":\"" + args.replace("\"", "\\\"")
                + "\",\"callbackId\":\"" + callbackId + "\",\"authId\":\"\"}";
        ((WebViewHostActivity) web(host).getJavascriptInterface("magaluSdk")).requestService(request);
    }

    /**
     * Only the most recent script is examined, so the answer must be the last thing evaluated;
     * each call therefore uses its own callback id, or a wait could match an earlier answer still
     * standing as the last script.
     */
    private static String answerTo(WebViewHostActivity host, String callbackId) {
        ShadowWebView web = web(host);
        // `String.valueOf` turns a still-null script into the text "null", so the wait keeps
        // polling instead of throwing before anything has been evaluated.
        AppIdle.until(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("callbackId: \"" + callbackId + "\""));
        return web.getLastEvaluatedJavascript();
    }

    private static AppDriver open(String slug) {
        AppDriver app = AppDriver.start(DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("app://miniapp/" + slug), null));
        app.follow();
        AppIdle.until(() -> web(app.current()).getLastLoadedUrl() != null);
        return app;
    }

    @Test
    public void theHostAnswersTheNewServicesAndSharesATextWithTheShareSheet() {
        // A fresh host per test; with no login here, services that need the user's credentials
        // refuse.
        WebViewHostActivity host = open("servicos").current();

        // each is registered: it answers by its own rules (here, about its missing arguments or the user's credentials)
        String[] services = {"access.phoneCall", "nativeShare", "request.miniapps", "checkout.expressPurchase", "wallet.requestPayment"};
        // The ids `s0` to `s4` differ, so each wait matches only its own service's answer and not
        // the one before it.
        for (int i = 0; i < services.length; i++) {
            String answer = answer(host, services[i], "{}", "s" + i);
            assertTrue(answer, answer.contains("callbackId: \"s" + i + "\""));
            // An empty argument object must not succeed (no 200), and no service may answer with
            // code 501.
            assertFalse(answer, answer.contains("code: 501") || answer.contains("code: 200"));
        }

        String shared = answer(host, "nativeShare", "{\"text\":\"Veja esta lista\"}", "share");
        assertTrue(shared, shared.contains("callbackId: \"share\"") && shared.contains("code: 200"));
        // `getNextStartedActivity` removes the intent it returns, so this reads the chooser the
        // share started and nothing earlier.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose text must be the one the page passed.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Veja esta lista", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anExpressPurchaseIsPaidAtTheCheckoutAndThePageGetsTheOrder() {
        // Logs the seeded customer in before the page opens, so the checkout has a customer with
        // saved payment data.
        TestLogin.seededCustomer();
        AppDriver app = open("servicos");
        WebViewHostActivity host = app.current();
        // Only `request` is called here: the answer comes after the checkout is finished, so
        // waiting now would never end.
        request(host, "checkout.expressPurchase", "{\"sku\":\"100000100\",\"sellerId\":\"brasanor\",\"quantity\":1}", "buy");
        CheckoutActivity checkout = app.next();
        // The checkout first shows the customer's card; waiting for that row ensures the review
        // has loaded before its payment row is clicked.
        AppIdle.until(() -> NewerCheckoutJobTest.row(checkout, "visa") != null);
        NewerCheckoutJobTest.row(checkout, checkout.getString(R.string.review_payment)).performClick();
        PopupEditActivity popup = app.next();
        AppIdle.until(() -> NewerCheckoutJobTest.row(popup, "Boleto bancário") != null);
        NewerCheckoutJobTest.row(popup, "Boleto bancário").performClick();
        // Returning to the checkout must show the chosen boleto in place of the card before
        // buying.
        app.back();
        AppIdle.until(() -> NewerCheckoutJobTest.row(checkout, "Boleto bancário") != null);

        checkout.findViewById(R.id.review_buy).performClick();
        // Buying closes the checkout and returns to the very host that made the request;
        // `answerTo` then waits for the order to be sent to the page under the `buy` callback.
        assertEquals(host, app.back());
        String order = answerTo(host, "buy");
        assertTrue(order, order.contains("code: 200") && order.contains("order_id"));
    }

    @Test
    public void aPaymentOpensTheWalletAndAnAnswerGivenInTheWalletsPlaceGoesToThePage() {
        // Sets the test backend's wallet home to open, so the wallet's home screen can be shown.
        TestBackend.state().wallet.home.open = true;
        AppDriver app = open("servicos");
        WebViewHostActivity host = app.current();
        // Captured so the test can check that nothing is evaluated into the page while the wallet
        // is open.
        String before = web(host).getLastEvaluatedJavascript();
        request(host, "wallet.requestPayment", "{\"payment_request\":\"cobranca-1\"}", "pay");
        Activity wallet = app.follow();
        assertEquals(HomeActivity.class, wallet.getClass());
        // The payment stays unanswered while the wallet is in front.
        assertEquals(before, web(host).getLastEvaluatedJavascript());

        // no wallet screen answers a payment request: the test answers in the wallet's place as it closes,
        // to check that the host forwards the answer to the page
        wallet.setResult(Activity.RESULT_OK, new Intent().putExtra(Navigator.RESULT, "{\"status\":\"paid\"}"));
        wallet.finish();
        // Closing the wallet must land back on the host, which then forwards the result's JSON to
        // the page under the `pay` callback with code 200.
        assertEquals(host, app.back());
        String paid = answerTo(host, "pay");
        assertTrue(paid, paid.contains("code: 200") && paid.contains("paid"));
    }
}
