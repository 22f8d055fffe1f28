/*
 * Drives the app from its start through a subcategory's product list to the first product's
 * detail, taps its heart, goes back twice to home and opens the wishlist from the drawer. It then
 * removes the product there and confirms the dialog. The product's title is read from the served
 * data before the launch, so the wishlist check matches whatever the first row shows. Each step
 * waits with untilDrawn or settle before it touches views that fill in asynchronously.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Wishlist: the heart on a product's page puts it in the wishlist that the drawer opens (with its picture),
 * and its heart there takes it out after a confirmation.
 */
@RunWith(BackendTestRunner.class)
public class BookmarksActivityTest {

    @Test
    public void aProductFavouredOnItsPageIsInTheWishlistUntilItIsRemoved() {
        // Title of the first product in the subcategory's served list, which is the row tapped
        // below and the text the wishlist must show.
        String title = Screens.products("subcategory", "TVLE").get(0).get("title").getAsString();
        AppDriver app = AppDriver.launch();
        ProductActivity list = Screens.openSubcategory(app, "TV e Vídeo", "TVs LED");
        Screens.tapFirstRow((GridView) list.findViewById(R.id.grid_view));
        app.next();
        ProductDetailActivity detail = app.follow();
        // The heart is tapped only once the detail has drawn it, because findViewById gives null
        // before that.
        Screens.untilDrawn(detail, () -> detail.findViewById(R.id.image_favorite) != null);
        detail.findViewById(R.id.image_favorite).performClick();
        AppIdle.settle();

        for (int screens = 0; screens < 2; screens++) {   // detail, the list: back home
            app.current().onBackPressed();
            app.back();
        }
        HomeActivity home = app.current();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_wishlist, 0);
        BookmarksActivity wishlist = app.next();
        Screens.untilDrawn(wishlist, () -> Screens.shownText(wishlist, title) != null);

        RecyclerView rows = wishlist.findViewById(R.id.recycler_wishlist);
        // Waits for the row's picture to load before tapping that row's heart, so the test also
        // covers the picture.
        Screens.untilDrawn(wishlist, () -> Screens.loaded(rows.getChildAt(0).findViewById(R.id.image_product)));
        rows.getChildAt(0).findViewById(R.id.image_favorite).performClick();
        AppIdle.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the empty-wishlist message takes the place of the only row.
        Screens.untilDrawn(wishlist, () -> Screens.shownText(wishlist, wishlist.getString(R.string.wishlist_empty)) != null);
    }
}
