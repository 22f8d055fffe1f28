/*
 * Shows a product's images as a full-size swipeable pager above a horizontal strip of thumbnails.
 * The product comes in as a serializable intent extra. Both the pager and the strip are fed URLs
 * built from the same image list, in the same order, so position i refers to the same image in
 * each. A single GalleryOrchestrator is given to the thumbnail adapter and also registered as the
 * pager's page-change listener, which links the two views.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.ui.adapters.GalleryThumbnailsAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.pager.ProductGalleryPagerAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.CarrouselSpacingDecoration;
import com.brasanor.mlapp.legacy.ui.widget.util.GalleryOrchestrator;

import java.util.ArrayList;
import java.util.List;

public class ProductGalleryActivity extends BaseActivity {
    private static final boolean CARROUSEL_HAS_FIXED_SIZE_ITEMS = true;
    private static final String EXTRA_PRODUCT = "extra.product";
    /**
     * Resolution segments placed inside each image URL: the pager gets the 720x720 copies and the
     * thumbnails get the 300x300 ones.
     */
    private static final String IMAGE_MAX_RESOLUTION = "720x720";
    private static final boolean NOT_REVERSING = false;
    private static final String THUMBNAIL_MAX_RESOLUTION = "300x300";
    @Bind(R.id.recycler_carrousel)
    RecyclerView carrouselRecycler;
    private List<String> images;
    private GalleryOrchestrator orchestrator;
    @Bind(R.id.pager_images)
    ViewPager pager;
    private ProductDetail product;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The product is stored under EXTRA_PRODUCT and read back with getSerializableExtra in
     * onPostCreate, so the two sides must use the same key and type.
     */
    public static Intent launchIntent(Context origin, ProductDetail product) {
        Intent i = new Intent(origin, ProductGalleryActivity.class);
        i.putExtra(EXTRA_PRODUCT, product);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_gallery;
    }

    /**
     * The order matters. product must be read first, because both setup steps build URLs from it.
     * setupCarrousel must also run before loadGallery, because it creates the orchestrator that
     * loadGallery registers. Without the extra, product is null and URL building throws.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.product = (ProductDetail) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        setupToolbar();
        setupCarrousel();
        loadGallery();
    }

    /**
     * Uses a horizontal linear layout with spacing between items. The orchestrator receives both
     * the pager and the recycler, and the same instance goes to the thumbnail adapter.
     */
    private void setupCarrousel() {
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView.ItemDecoration gridDecoration = new CarrouselSpacingDecoration();
        this.carrouselRecycler.setLayoutManager(mgr);
        this.carrouselRecycler.addItemDecoration(gridDecoration);
        this.orchestrator = new GalleryOrchestrator(this.pager, this.carrouselRecycler);
        this.carrouselRecycler.setAdapter(new GalleryThumbnailsAdapter(this, findImagesWithBundles(THUMBNAIL_MAX_RESOLUTION), this.orchestrator));
    }

    private int getFromDisplay() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds one URL per image as image path + "/" + resolution + "/" + name, so "720x720" and
     * "a.jpg" give path + "/720x720/a.jpg". Order follows the product's image list, and an empty
     * list gives an empty gallery.
     */
    private List<String> findImagesWithBundles(String resolution) {
        List<String> fullUrls = new ArrayList<>();
        for (String image : this.product.getDetails().getImages()) {
            fullUrls.add(this.product.getImagePath() + '/' + resolution + '/' + image);
        }
        return fullUrls;
    }

    /**
     * The pager's fragments show the 720x720 URLs. Because these follow the same order as the
     * thumbnail list, pager page i matches thumbnail i.
     */
    private void loadGallery() {
        FragmentManager fm = getSupportFragmentManager();
        this.product.getDetails().getImages();
        ProductGalleryPagerAdapter adapter = new ProductGalleryPagerAdapter(fm, findImagesWithBundles(IMAGE_MAX_RESOLUTION));
        this.pager.addOnPageChangeListener(this.orchestrator);
        this.pager.setAdapter(adapter);
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes the gallery. The result still
     * comes from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setSupportActionBar runs before the getSupportActionBar calls so that they configure this
     * toolbar. The title is blanked so that only the back arrow shows.
     */
    private void setupToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }
}
