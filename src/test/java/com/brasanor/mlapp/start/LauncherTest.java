/*
 * Starts the app through AppDriver.launch, with or without a deep-link URI, and checks which
 * activity is showing and what lies beneath it. After the current activity is finished, back()
 * returns the one under it, or null when none is left, which the tests use to count the back
 * stack. The last test reaches SplashActivity's private defineRoute by reflection to check that a
 * second route decision starts nothing more.
 */
package com.brasanor.mlapp.start;

import android.app.Activity;

import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity;
import com.brasanor.mlapp.legacy.ui.activities.WellcomeActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: from the launcher, with or without a deep link, against the servers' stand-in.
 */
@RunWith(BackendTestRunner.class)
public class LauncherTest {

    @Test
    public void theLauncherLandsOnHomeWithTheStandInsOffersAndDepartments() {
        Activity showing = AppDriver.launch().current();

        // The launch goes through the splash, and by the time current() returns HomeActivity is
        // expected on top.
        assertEquals(HomeActivity.class, showing.getClass());
        // Both a product title and a department name must appear, showing that offers and
        // departments both loaded.
        AppIdle.until(() -> AppDriver.texts(showing).contains("Smartphone Galaxy A15 128GB")
                && AppDriver.texts(showing).contains("Celulares e Telefonia"));
    }

    @Test
    public void aPlainLaunchLeavesOneHome() {
        AppDriver app = AppDriver.launch();
        // Once the home screen is finished, back() must find nothing under it.
        app.current().finish();
        assertNull(app.back());
    }

    @Test
    public void theFirstLaunchShowsTheWelcomeOverOneHome() {
        // Clearing the welcome-viewed flag makes this launch count as the first.
        ApplicationStore.setWellcomeViwed(RuntimeEnvironment.getApplication(), false);
        AppDriver app = AppDriver.launch();
        assertEquals(WellcomeActivity.class, app.current().getClass());
        // Welcome must sit over exactly one HomeActivity: after welcome and then home are
        // finished, back() returns null.
        app.current().finish();
        Activity home = app.back();
        assertEquals(HomeActivity.class, home.getClass());
        home.finish();
        assertNull(app.back());
    }

    @Test
    public void aProductLinkOpensThatProduct() {
        // A product URI for id 1000001 routes to ProductDetailActivity, which then shows that
        // product's name.
        Activity showing = AppDriver.launch("com.brasanor.mlapp://produto/1000001").current();

        assertEquals(ProductDetailActivity.class, showing.getClass());
        AppIdle.until(() -> AppDriver.texts(showing).contains("Smart TV LED 43\" Full HD"));
    }

    @Test
    public void aLaterLinkResultAfterTheRouteOpensNothingMore() throws Exception {
        // The splash is built directly with Robolectric so the shadow of this exact instance can
        // be asked which activities it started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                AppDriver.launcherIntent("com.brasanor.mlapp://produto/1000001")).setup().get();
        // getNextStartedActivity consumes the route's intent here, which leaves the queue empty
        // for the check below.
        AppIdle.until(splash::isFinishing);
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // the other link source answering late routes through the same method
        Method defineRoute = SplashActivity.class.getDeclaredMethod("defineRoute");
        // setAccessible is needed because defineRoute is private; a second call must start
        // nothing, so the next started activity is null.
        defineRoute.setAccessible(true);
        defineRoute.invoke(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
