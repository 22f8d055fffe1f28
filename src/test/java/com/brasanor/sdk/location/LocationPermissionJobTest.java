/*
 * Checks the customer-location service of a mini-app through the location screens.
 * `askForTheLocation` opens the host, records the last script, and sends the location request with
 * an update required; it must run before `answer`, because it fills the three fields that `answer`
 * reads. The tests then either give a zip code through the zip-code screen or leave with back.
 * `answer` waits for the new script that results. A given zip code is answered with 200 and stored
 * in the session; leaving gives 404.
 */
package com.brasanor.sdk.location;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity;
import com.brasanor.sdk.location.view.LocationPermissionActivity;
import com.brasanor.sdk.location.view.LocationZipcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import mz.session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini-app asks for the customer's location: the location screen asks for the device's location or a zip code;
 * the zip code given answers the mini-app and becomes the user's location.
 */
@RunWith(BackendTestRunner.class)
public class LocationPermissionJobTest {

    /**
     * The driver, the WebView's shadow and the script evaluated before the request are shared
     * between `askForTheLocation` and `answer`.
     */
    private AppDriver driver;
    private ShadowWebView web;
    private String before;

    /** The mini-app asks for an updated location; the location screen opens. */
    private Activity askForTheLocation() {
        driver = AppDriver.start(DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("app://miniapp/servicos"), null));
        WebViewHostActivity host = driver.follow();
        web = shadowOf((android.webkit.WebView) host.findViewById(mz.miniapp.R.id.magalu_webview));
        AppIdle.until(() -> web.getLastLoadedUrl() != null);
        // Captured after the page has loaded, so any later change to the last script is taken as
        // the answer.
        before = web.getLastEvaluatedJavascript();
        ((WebViewHostActivity) web.getJavascriptInterface("magaluSdk")).requestService(
                "{\"serviceName\":\"customer.getcustomerlocation\",\"arguments\":\"{\\\"update_required\\\":true}\",\"callbackId\":\"loc\",\"authId\":\"\"}");
        // The request opens the location screen on top of the host; `next` returns it.
        return driver.next();
    }

    private String answer() {
        // Waits for a script that differs from the one before the request; an answer whose text
        // matched it exactly would never end the wait.
        AppIdle.until(() -> web.getLastEvaluatedJavascript() != null && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void aZipCodeGivenOnTheLocationScreenAnswersTheMiniapp() {
        Activity permission = askForTheLocation();
        assertEquals(LocationPermissionActivity.class, permission.getClass());
        assertEquals("Onde você está?", ((TextView) permission.findViewById(mz.resources.R.id.permission_title)).getText().toString());
        permission.findViewById(mz.resources.R.id.permission_zipcode_button).performClick();
        Activity zipcode = driver.next();
        assertEquals(LocationZipcodeActivity.class, zipcode.getClass());
        ((EditText) zipcode.findViewById(mz.res.R.id.zipcode_input)).setText("01310100");
        zipcode.findViewById(mz.res.R.id.continue_button).performClick();
        // The zip-code screen closes after confirming, and back returns to the permission screen,
        // which must close in turn before the host answers.
        driver.back();
        AppIdle.until(permission::isFinishing);

        String answer = answer();
        assertTrue(answer, answer.contains("callbackId: \"loc\"") && answer.contains("code: 200") && answer.contains("\"zip_code\":\"01310100\""));
        // Besides answering the page, the zip code becomes the session's zip code.
        assertEquals("01310100", new SessionManager().zipCode());
    }

    @Test
    public void leavingTheLocationScreenAnswersThatThereIsNoLocation() {
        Activity permission = askForTheLocation();
        // Leaving without a location closes the screen and answers the page with 404.
        permission.onBackPressed();
        AppIdle.until(permission::isFinishing);
        String answer = answer();
        assertTrue(answer, answer.contains("callbackId: \"loc\"") && answer.contains("code: 404"));
    }
}
