package com.brasanor.pmob.megazord.interfaces.android.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mini-app link opens the web host, which loads the mini-app's page and answers the page's service calls. */
@RunWith(BackendTestRunner.class)
public class MiniappHostJobTest {

    /**
     * Builds the deep-link intent with a null third argument and starts it; callers either
     * follow() it or keep the driver to read current() after a recreate.
     */
    private static AppDriver app(String slug) {
        return AppDriver.start(DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("app://miniapp/" + slug), null));
    }

    private static WebViewHostActivity open(String slug) {
        // follow() returns the activity the deep-link screen leads to, and the class check guards
        // the cast below.
        Activity host = app(slug).follow();
        assertEquals(WebViewHostActivity.class, host.getClass());
        return (WebViewHostActivity) host;
    }

    private static ShadowWebView web(Activity host) {
        WebView view = host.findViewById(mz.miniapp.R.id.magalu_webview);
        return shadowOf(view);
    }

    /**
     * The script evaluated before the call is remembered, and the wait lasts until a different one
     * appears. The method therefore relies on each reply differing from the one before, which the
     * distinct callbackIds provide.
     */
    private static String answer(WebViewHostActivity host, String request) {
        ShadowWebView web = web(host);
        String before = web.getLastEvaluatedJavascript();
        ((WebViewHostActivity) web.getJavascriptInterface("magaluSdk")).requestService(request);
        AppIdle.until(() -> web.getLastEvaluatedJavascript() != null && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void aMiniappLinkLoadsItsPageAndAnswersItsCalls() throws Exception {
        WebViewHostActivity host = open("lista-de-presentes");
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);
        String page = web(host).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/miniapps/lista-de-presentes/"));
        // The page URL is fetched with OkHttp to check that the served HTML calls requestService.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(response.body().string().contains("magaluSdk.requestService"));
        }

        // The arguments are a JSON string nested inside the request JSON, hence the double
        // escaping. The set with callbackId 1 must answer code 200, and the get with callbackId 2
        // must return the stored true.
        String stored = answer(host, "{\"serviceName\":\"storage.setBoolean\",\"arguments\":\"{\\\"key\\\":\\\"visited\\\",\\\"value\\\":true}\",\"callbackId\":\"1\",\"authId\":\"\"}");
        assertTrue(stored, stored.contains("callbackId: \"1\"") && stored.contains("code: 200"));
        String read = answer(host, "{\"serviceName\":\"storage.getBoolean\",\"arguments\":\"{\\\"key\\\":\\\"visited\\\"}\",\"callbackId\":\"2\",\"authId\":\"\"}");
        assertTrue(read, read.contains("code: 200") && read.contains("\"value\":true"));
    }

    @Test
    public void aMiniappsTermsAreAcceptedBeforeItsPageLoads() {
        WebViewHostActivity declined = open("consorcio");
        AlertDialog terms = shownTerms();
        // The dialog shows this mini-app's terms title and message; declining with the negative
        // button finishes the host without any URL being loaded.
        assertEquals("Termos do consórcio", ((TextView) terms.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) terms.findViewById(android.R.id.message)).getText().toString().contains("As parcelas são mensais."));
        terms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppIdle.until(declined::isFinishing);
        assertEquals(null, web(declined).getLastLoadedUrl());

        // The driver is kept here so that current() can return the host rebuilt after recreate.
        AppDriver app = app("consorcio");
        WebViewHostActivity host = app.follow();
        shownTerms().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);
        // Accepting records exactly one entry in the backend's miniappTerms state.
        assertEquals(1, TestBackend.state().miniappTerms.size());

        // rebuilt (as on a rotation), the host loads the page without asking again
        AlertDialog accepted = (AlertDialog) ShadowDialog.getLatestDialog();
        // After recreate, the latest dialog is still the accepted one and the rebuilt host has a
        // loaded URL, so acceptance is not asked again.
        host.recreate();
        AppIdle.settle();
        WebViewHostActivity rebuilt = app.current();
        assertNotSame(host, rebuilt);
        assertEquals(accepted, ShadowDialog.getLatestDialog());
        assertNotNull(web(rebuilt).getLastLoadedUrl());

        // Opening the same mini-app anew also loads without a new dialog, so the acceptance
        // outlives the activity.
        WebViewHostActivity again = open("consorcio");
        AppIdle.until(() -> web(again).getLastLoadedUrl() != null);
        assertEquals(accepted, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMiniappRebuiltWhileItsTermsShowKeepsItsSession() {
        AppDriver app = app("consorcio");
        WebViewHostActivity host = app.follow();
        AlertDialog first = shownTerms();
        // Recreating while the terms show must produce a new dialog instance; accepting it must
        // still load the page and let a storage call answer 200.
        host.recreate();
        AppIdle.settle();
        WebViewHostActivity rebuilt = app.current();
        AlertDialog terms = shownTerms();
        assertNotSame(first, terms);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppIdle.until(() -> web(rebuilt).getLastLoadedUrl() != null);
        String read = answer(rebuilt, "{\"serviceName\":\"storage.getBoolean\",\"arguments\":\"{\\\"key\\\":\\\"visited\\\"}\",\"callbackId\":\"5\",\"authId\":\"\"}");
        assertTrue(read, read.contains("code: 200"));
    }

    private static AlertDialog shownTerms() {
        // Waits for a dialog that is actually showing, not merely the last one created, then
        // returns it.
        AppIdle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aServiceTheMiniappWasNotGrantedOrThatDoesNotExistIsRefused() {
        WebViewHostActivity host = open("servicos");
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);
        // The servicos mini-app is refused storage.setBoolean with code 403, and a service name
        // with no handler, sent without arguments, gets code 501.
        String denied = answer(host, "{\"serviceName\":\"storage.setBoolean\",\"arguments\":\"{\\\"key\\\":\\\"k\\\",\\\"value\\\":true}\",\"callbackId\":\"3\",\"authId\":\"\"}");
        assertTrue(denied, denied.contains("code: 403"));
        String unknown = answer(host, "{\"serviceName\":\"teleport\",\"callbackId\":\"4\",\"authId\":\"\"}");
        assertTrue(unknown, unknown.contains("code: 501"));
    }

    @Test
    public void theAppBarShowsTheMiniappsActionsAndHandsATapToThePage() {
        WebViewHostActivity host = open("servicos");
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);
        android.view.ViewGroup actions = host.findViewById(mz.miniapp.R.id.appbar_actions_content);
        // The app bar holds exactly one action; the logo's content description is the mini-app's
        // name, and both images must load before the tap.
        assertEquals(1, actions.getChildCount());
        ImageView logo = host.findViewById(mz.miniapp.R.id.appbar_logo_img), action = (ImageView) actions.getChildAt(0);
        assertEquals("Serviços da loja", logo.getContentDescription());
        AppIdle.until(() -> logo.getDrawable() != null && action.getDrawable() != null);
        // The tap reaches the page as a script carrying callbackId appbar.actionPressed and the
        // action's id.
        actions.getChildAt(0).performClick();
        String pushed = web(host).getLastEvaluatedJavascript();
        assertTrue(pushed, pushed.contains("callbackId: \"appbar.actionPressed\"") && pushed.contains("id: \"ajuda\""));
    }

    @Test
    public void aLinkToAnotherSiteIsNotLoadedInTheMiniapp() {
        WebViewHostActivity host = open("lista-de-presentes");
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);
        WebView view = host.findViewById(mz.miniapp.R.id.magalu_webview);
        // shouldOverrideUrlLoading returning true for an outside URL means the WebView does not
        // load that URL itself.
        assertTrue(web(host).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/"));
    }

    @Test
    public void anUnknownMiniappClosesTheHost() {
        // An unknown slug still reaches WebViewHostActivity, which then finishes on its own.
        WebViewHostActivity host = open("nao-existe");
        AppIdle.until(host::isFinishing);
    }
}
