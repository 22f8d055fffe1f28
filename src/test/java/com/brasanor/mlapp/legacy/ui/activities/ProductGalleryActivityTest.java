/*
 * The test opens product 1000001 through a deep link and waits until its picture pager has one
 * page per seeded image and the first picture has loaded. It then taps that picture and checks
 * that the gallery shows the same number of big pictures and thumbnails, and that tapping the
 * second thumbnail turns the big pager to it.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;


/**
 * A picture tapped on a product's page (loaded from the server) opens the gallery of all its pictures, whose
 * thumbnails turn the big pictures.
 */
@RunWith(BackendTestRunner.class)
public class ProductGalleryActivityTest {

    @Test
    public void aTappedPictureOpensTheGalleryWhoseThumbnailsTurnIt() {
        int pictures = Screens.products("id", "1000001").get(0).getAsJsonArray("images").size();
        AppDriver app = AppDriver.launch("com.brasanor.mlapp://produto/1000001");
        ProductDetailActivity detail = app.current();
        ViewPager images = detail.findViewById(R.id.product_images_pager);
        // The pager must also have a child view, because getChildAt(0) below is read right after
        // this wait.
        Screens.untilDrawn(detail, () -> images.getAdapter() != null && images.getAdapter().getCount() == pictures
                && images.getChildCount() > 0);
        // The first page is tapped only once its picture has loaded.
        Screens.untilDrawn(detail, () -> Screens.loaded(images.getChildAt(0).findViewById(R.id.productImage)));
        images.getChildAt(0).performClick();

        ProductGalleryActivity gallery = app.next();
        ViewPager big = gallery.findViewById(R.id.pager_images);
        RecyclerView thumbnails = gallery.findViewById(R.id.recycler_carrousel);
        // The thumbnail children must equal the picture count, so every thumbnail is bound and
        // getChildAt(1) below exists; a product with one picture would have no second thumbnail.
        AppIdle.until(() -> big.getAdapter().getCount() == pictures && thumbnails.getChildCount() == pictures);
        Screens.untilDrawn(gallery, () -> Screens.loaded(big.getChildAt(0).findViewById(R.id.img_zoomable)));
        thumbnails.getChildAt(1).performClick();
        // Tapping thumbnail 1 must move the big pager to item 1, the same index.
        Screens.untilDrawn(gallery, () -> big.getCurrentItem() == 1);
    }
}
