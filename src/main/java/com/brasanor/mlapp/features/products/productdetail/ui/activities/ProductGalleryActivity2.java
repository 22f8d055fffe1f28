/*
 * Shows a product's images full size in a swipeable pager with a horizontal thumbnail strip
 * beneath it, both built from the image list of the header model passed in the launch intent.
 * onPostCreate reads that model, then sets up the toolbar, the carousel and the pager in that
 * order. A single GalleryOrchestrator is handed to both the thumbnail adapter and the pager's
 * page-change listeners, linking the two views.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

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
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.adapters.GalleryThumbnailsAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.pager.ProductGalleryPagerAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.CarrouselSpacingDecoration;
import com.brasanor.mlapp.legacy.ui.widget.util.GalleryOrchestrator;

import java.util.ArrayList;
import java.util.List;

public class ProductGalleryActivity2 extends BaseActivity {

	private static final String EXTRA_MEDIA = "extra.media";
	/**
	 * Pager images and thumbnails request different sizes from the same URL list through
	 * findImagesWithBundles.
	 */
	private static final String IMAGE_MAX_RESOLUTION = "720x720";
	private static final String THUMBNAIL_MAX_RESOLUTION = "300x300";
	@Bind(R.id.pager_images) ViewPager pager;
	@Bind(R.id.recycler_carrousel) RecyclerView carrouselRecycler;
	@Bind(R.id.toolbar) Toolbar toolbar;
	private ProductDetailsHeaderViewModel media;
	private GalleryOrchestrator orchestrator;

	/**
	 * The model travels as a Serializable extra under EXTRA_MEDIA, which onPostCreate reads back.
	 */
	public static Intent launchIntent(Context origin, ProductDetailsHeaderViewModel media) {
		final Intent i = new Intent(origin, ProductGalleryActivity2.class);
		i.putExtra(EXTRA_MEDIA, media);
		return i;
	}

	@Override protected int getLayoutResource() {
		return R.layout.activity_product_gallery;
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		media = (ProductDetailsHeaderViewModel) getIntent().getSerializableExtra(EXTRA_MEDIA);
		setupToolbar();
		// setupCarrousel must run before loadGallery, because it creates the orchestrator that
		// loadGallery registers on the pager.
		setupCarrousel();
		loadGallery();
	}

	private void setupCarrousel() {
		final LinearLayoutManager mgr = new LinearLayoutManager(this);
		mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
		RecyclerView.ItemDecoration gridDecoration = new CarrouselSpacingDecoration();
		carrouselRecycler.setLayoutManager(mgr);
		carrouselRecycler.addItemDecoration(gridDecoration);
		orchestrator = new GalleryOrchestrator(pager, carrouselRecycler);
		final GalleryThumbnailsAdapter adapter = new GalleryThumbnailsAdapter(this, findImagesWithBundles(THUMBNAIL_MAX_RESOLUTION), orchestrator);
		carrouselRecycler.setAdapter(adapter);
	}

	// Image URLs carry a "{}x{}" placeholder that is filled with the requested resolution
	private List<String> findImagesWithBundles(String resolution) {
		List<String> fullUrls = new ArrayList<>();
		// Each URL is rewritten on its own; for example "img_{}x{}.jpg" with "300x300" becomes
		// "img_300x300.jpg", and a URL without the placeholder passes through unchanged.
		for (String s : media.images()) {
			fullUrls.add(s.replace("{}x{}", resolution));
		}
		return fullUrls;
	}

	private void loadGallery() {
		final FragmentManager fm = getSupportFragmentManager();
		final ProductGalleryPagerAdapter adapter = new ProductGalleryPagerAdapter(fm, findImagesWithBundles(IMAGE_MAX_RESOLUTION));
		pager.addOnPageChangeListener(orchestrator);
		pager.setAdapter(adapter);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home and closes the gallery; the super
		// call still runs for every item.
		if(item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		// Up navigation is enabled here so that the home item handled in onOptionsItemSelected
		// appears.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
	}

}
