/*
 * Lists the sellers offering one product and lets the user add an item from a seller to the
 * basket. onCreate builds a BasketRequester, binds the four launch extras, registers on the
 * default EventBus, then fills the toolbar, product image and description, and the seller list. A
 * buy event carrying sku and seller id leads to a basket request; the success event unregisters
 * from the bus and opens the basket screen, and onResume registers again when the user returns.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.adapters.ProductSellersAdapter;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductError;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductSuccess;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.UUID;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class SellersByProductActivity extends BaseActivity {

	/**
	 * These keys are shared with the intent adapter, which requires all four extras to be present.
	 */
	public static final String PRODUCT_ID = "arg.product";
	public static final String LIST_SELLERS = "arg.sellers";
	public static final String IMAGE_URL = "arg.image";
	public static final String PRODUCT_DESCRIPTION = "arg.description";

	@Bind(R.id.recycler_sellers)
	RecyclerView recyclerView;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.img_product)
	ImageView imageProduct;
	@Bind(R.id.label_product_description)
	TextView labelProductDescription;

	@BindExtra(PRODUCT_ID)
	String productId;

	@BindExtra(IMAGE_URL)
	String imageUrl;

	@BindExtra(PRODUCT_DESCRIPTION)
	String productDescription;

	@BindExtra(LIST_SELLERS)
	ArrayList<ProductDetailsSellerItemViewModel> listSellers;

	BasketRequester basketRequester;

	@Override protected int getLayoutResource() {
		return R.layout.activity_sellers_by_product;
	}

	/**
	 * Builds the intent whose extras bindExtras later reads; the seller list is passed as a
	 * Serializable ArrayList.
	 */
	public static Intent launchWith(Context context, String productId,
									ArrayList<ProductDetailsSellerItemViewModel> listSellers, String imageUrl, String productDescription) {
		Intent intent = new Intent(context, SellersByProductActivity.class);
		intent.putExtra(PRODUCT_ID, productId);
		intent.putExtra(LIST_SELLERS, listSellers);
		intent.putExtra(IMAGE_URL, imageUrl);
		intent.putExtra(PRODUCT_DESCRIPTION, productDescription);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApiGee apigee = MLApplication.get().coreComponent().apigee();
		basketRequester = new BasketRequester(apigee);
		// Extras must be bound before showProductInformation and setupRecyclerView, which read
		// imageUrl, productDescription, productId and listSellers.
		PocketKnife.bindExtras(this);
		EventBus.getDefault().register(this);
		setupToolbar();
		showProductInformation();
		setupRecyclerView();
	}

	private void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.all_sellers);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void showProductInformation() {
		// Picasso fits the image to the view's size, keeping it whole with centerInside, and shows
		// the placeholder drawable if loading fails.
		Picasso.with(this)
				.load(imageUrl)
				.fit()
				.centerInside()
				.error(R.drawable.img_placeholder_pic)
				.into(imageProduct);
		labelProductDescription.setText(productDescription);
	}

	private void setupRecyclerView() {
		final LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		ProductSellersAdapter adapter = new ProductSellersAdapter(this, listSellers, productId);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * EventBus calls the onEvent overload matching the posted event's type, so each handler here
	 * receives one kind of event.
	 */
	public void onEvent(OnBuyClicked event) {
		onClickBuy(event.getSku(), event.getSellerId());
	}

	public void onClickBuy(String sku, String sellerId) {
		// An empty stored basket id means no basket yet, so a random UUID is saved first; the id
		// is then read back so both paths send the stored value.
		if (ApplicationStore.getBasketId(this).length() == 0) {
			ApplicationStore.saveBasketId(this, UUID.randomUUID().toString());
		}
		String basketId = ApplicationStore.getBasketId(this);
		basketRequester.addProductToBasket(basketId, sku, sellerId);
	}

	public void onEvent(OnBasketAddProductError event) {

	}

	public void onEvent(OnBasketAddProductSuccess event) {
		// Unregistering before opening the basket stops this screen from handling more bus events
		// while it is in the background; onResume registers it again.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		Intent intent = BasketActivity.launchFrom(SellersByProductActivity.this);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check avoids registering twice on the first resume, since onCreate already
		// registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
