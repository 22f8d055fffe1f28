/*
 * Both tests switch off the special home through TestBackend's remote config before launching, so
 * the home shows the recommendations feed. Each then finds a banner in that feed through the
 * banner helper. The first places the phone near the first seeded store, opens a page banner,
 * checks the web screen's title and fetches the loaded URL to find the page's heading. The second
 * opens a selection banner and expects a product list as long as the seeded selection.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.legacy.ui.widget.BannerRecommendationView;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page, from the home's "Pra você" feed (the recommendations, with the special home off): the feed
 * shows the nearest store and its banners, and a banner that asks to open in the app shows its page in the web screen;
 * a selection's banner lists the products of its selection.
 */
@RunWith(BackendTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE_BANNER = "Regulamento da promoção";

    @Test
    public void theFeedsInAppBannerOpensItsPageInTheWebScreen() throws Exception {
        // The remote config must be set before AppDriver.launch, so the home reads the value when
        // it starts.
        TestBackend.state().remoteConfig.put("special_home_enabled", "false");
        // Puts the phone's location at the first seeded store, so that store is the feed's
        // nearest.
        Screens.phoneNear(Screens.array("stores").get(0).getAsJsonObject());
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        // the feed opens with the store nearest to the phone (about 222 m away)
        Screens.untilDrawn(home, () -> Screens.shownText(home, "A 222 metros de você") != null);

        banner(home, PAGE_BANNER).performClick();
        WebViewActivity web = app.next();

        // The web screen's title must be the banner's title.
        assertEquals(PAGE_BANNER, web.getTitle().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The shadow WebView only records the URL and renders nothing, so the page is fetched with
        // java.net.URL and its heading must carry the banner title.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + PAGE_BANNER + "</h1>"));
        }
        // Settles the app's remaining idle work before the test ends.
        AppIdle.settle();
    }

    @Test
    public void aSelectionBannerListsItsSelection() {
        TestBackend.state().remoteConfig.put("special_home_enabled", "false");
        AppDriver app = AppDriver.launch();
        HomeActivity home = app.current();
        RecyclerView feed = home.findViewById(R.id.recyclerview_recommendations);
        // The feed is awaited before the banner is searched, because banner reads the adapter's
        // item count once, when its loop starts.
        AppIdle.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);

        banner(home, "Ofertas do dia").performClick();
        ProductActivity list = app.next();
        // The expected count comes from the seed's "ofertas" selection, which the test expects the
        // banner to open.
        JsonArray offers = Screens.seed().getAsJsonObject("selections").getAsJsonObject("ofertas").getAsJsonArray("products");
        AppIdle.until(() -> list.getProducts().size() == offers.size());
    }

    /** The feed's banner of that title, scrolled to. */
    private static BannerRecommendationView banner(HomeActivity home, String title) {
        // Rows are scrolled to one at a time, because the RecyclerView has view holders only for
        // drawn positions.
        RecyclerView feed = home.findViewById(R.id.recyclerview_recommendations);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            // A final copy of i for the lambda, which cannot capture the changing loop variable.
            int position = i;
            // The holder is waited for because the scroll is applied on a later layout pass, not
            // at once.
            Screens.untilDrawn(home, () -> feed.findViewHolderForAdapterPosition(position) != null);
            View row = feed.findViewHolderForAdapterPosition(i).itemView;
            // Rows of other types are skipped; a banner matches when its image's content
            // description equals the title.
            if (row instanceof BannerRecommendationView
                    && title.equals(row.findViewById(R.id.recommendation_banner_image).getContentDescription())) {
                return (BannerRecommendationView) row;
            }
        }
        // Reached when no row matches after every position has been visited.
        throw new AssertionError("no banner " + title);
    }
}
