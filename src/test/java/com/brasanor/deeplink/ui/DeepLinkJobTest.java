package com.brasanor.deeplink.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductDetailActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.DeepLinkDelegate;
import app.normalizer.DeepLinkNormalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links of the app:// scheme (DeepLinkActivity): a link reaches its handler, which opens its screen. */
@RunWith(BackendTestRunner.class)
public class DeepLinkJobTest {

    /**
     * Wraps a URI string in DeepLinkActivity's intent; the third argument is null in every test.
     */
    private static Intent link(String uri) {
        return DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.parse(uri), null);
    }

    @Test
    public void aProductLinkOpensTheProductDetail() {
        Activity product = AppDriver.start(link("app://product/1000001")).follow();
        assertEquals(ProductDetailActivity.class, product.getClass());
        // The title is polled with AppIdle.until rather than asserted at once.
        AppIdle.until(() -> AppDriver.texts(product).contains("Smart TV LED 43\" Full HD"));
    }

    @Test
    public void anOrderPackageLinkOpensThatOrder() {
        // The order link is started only after a customer is logged in.
        TestLogin.seededCustomer();
        // The scheme is written in upper case and still reaches the order screen.
        Activity order = AppDriver.start(link("APP://orders/5001/pkg-1")).follow();
        assertEquals(OrderDetailActivity.class, order.getClass());
        RecyclerView deliveries = order.findViewById(R.id.recycler_order_deliveries);
        // The order's deliveries list must get an adapter with at least one item.
        AppIdle.until(() -> deliveries.getAdapter() != null && deliveries.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anUnknownLinkIsHandedToTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // A link that no handler takes is passed on as a view intent for the same URI.
        AppDriver.start(link("app://nothing/here"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("app://nothing/here", browser.getDataString());
        // The view intent is aimed at one fixed browser package.
        assertEquals("com.android.chrome", browser.getPackage());
    }

    @Test
    public void linksMatchTheirTemplatesSegmentBySegment() {
        DeepLinkDelegate delegate = new DeepLinkDelegate();
        // A match needs every segment of the template, so miniapp alone and orders with a single
        // id are refused.
        assertTrue(delegate.supportsUri("app://miniapp/consorcio"));
        // A query string does not prevent a match.
        assertTrue(delegate.supportsUri("app://orders/5001/pkg-1?utm_source=mail"));
        assertFalse(delegate.supportsUri("app://miniapp"));
        assertFalse(delegate.supportsUri("app://orders/5001"));
        // Another scheme is refused even when the path fits.
        assertFalse(delegate.supportsUri("https://orders/5001/pkg-1"));
        // Normalizing trims the spaces and lowers the case of the scheme and the host, but keeps
        // the case of the path.
        assertEquals("app://orders/5001/Pkg-1", new DeepLinkNormalizer().normalize(Uri.parse(" APP://Orders/5001/Pkg-1 ")).toString());
    }
}
