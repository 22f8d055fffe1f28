/*
 * Drives the landing page's location bar against the test backend along its two paths. The first
 * path uses the in-page sheet, found by its tag. The second applies once the backend's remote
 * config turns location_sdk_enabled on, and goes through the permission screen and then the zip
 * code screen. Both paths type the same eight digits and end on the same two checks: the bar's
 * text with the hyphenated code and city, and the raw digits kept by SessionManager. The flag is
 * fetched and activated before the landing page starts, so the page begins with it in force.
 */
package com.brasanor.location.bottomsheet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brasanor.mlapp.landing.view.LandingPageActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.sdk.location.view.LocationPermissionActivity;
import com.brasanor.sdk.location.view.LocationZipcodeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.location.LocationBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.session.SessionManager;

import static org.junit.Assert.assertEquals;

/**
 * The landing page's location bar takes a zip code in its sheet; with no zip code saved and the location SDK on,
 * it asks the SDK's location screens instead. Either way the zip code becomes the customer's and the bar shows its
 * city.
 */
@RunWith(BackendTestRunner.class)
public class MlLocationSearchViewJobTest {

    @Test
    public void theLocationBarTakesAZipCode() {
        AppDriver driver = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_SELECTION_ID, "casa"));
        AppCompatActivity page = driver.current();
        page.findViewById(app.location.R.id.container_search_location).performClick();
        // Lets the sheet's fragment transaction run; looked up any earlier, the search by tag can
        // come back null.
        AppIdle.settle();
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag(LocationBottomSheet.class.getName());
        ((EditText) sheet.getView().findViewById(mz.resources.R.id.zipcode_input)).setText("01310100");
        sheet.getView().findViewById(mz.resources.R.id.continue_button).performClick();

        TextView location = page.findViewById(app.location.R.id.location_description);
        // The bar changes after the click rather than with it, so the test waits for the formatted
        // code: "01310100" shows as "01310-100", with a hyphen after the fifth digit.
        AppIdle.until(() -> location.getText().toString().contains("01310-100"));
        assertEquals("Ofertas para São Paulo - 01310-100", location.getText().toString());
        // The session keeps the eight digits as typed, without the hyphen.
        assertEquals("01310100", new SessionManager().zipCode());
    }

    @Test
    public void withTheLocationSdkOnTheLocationScreensTakeTheZipCode() {
        TestBackend.state().remoteConfig.put("location_sdk_enabled", "true");
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // A zero expiration makes the fetch go to the backend instead of reusing cached values.
        config.fetch(0);
        // activateFetched returns true once fetched values are made active, so it is retried until
        // then.
        AppIdle.until(config::activateFetched);

        AppDriver driver = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_SELECTION_ID, "casa"));
        Activity page = driver.current();
        page.findViewById(app.location.R.id.container_search_location).performClick();
        // With the flag on, the tap starts the permission screen instead of showing the sheet.
        Activity permission = driver.next();
        assertEquals(LocationPermissionActivity.class, permission.getClass());
        permission.findViewById(mz.resources.R.id.permission_zipcode_button).performClick();
        Activity zipcode = driver.next();
        assertEquals(LocationZipcodeActivity.class, zipcode.getClass());
        ((EditText) zipcode.findViewById(mz.res.R.id.zipcode_input)).setText("01310100");
        zipcode.findViewById(mz.res.R.id.continue_button).performClick();
        // The first back leaves the zip code screen. Waiting until the permission screen is
        // finishing keeps the second back from being spent on it, so that back returns to the
        // landing page.
        driver.back();
        AppIdle.until(permission::isFinishing);
        driver.back();

        TextView location = page.findViewById(app.location.R.id.location_description);
        AppIdle.until(() -> location.getText().toString().contains("01310-100"));
        assertEquals("Ofertas para São Paulo - 01310-100", location.getText().toString());
        assertEquals("01310100", new SessionManager().zipCode());
    }
}
