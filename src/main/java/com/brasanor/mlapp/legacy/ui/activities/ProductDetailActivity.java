/*
 * Opens on a product id taken from the launch intent, fetches that product's detail and fills a
 * tabbed pager with it. Loading runs in two steps: loadProductDetail waits for the device's last
 * known position, then requestDetail sends the id, customer, partner and coordinates. Answers come
 * back as EventBus events, and the onEvent methods handle them only while the activity is started.
 * The same bus carries the overview's buy, one-touch and favourite clicks, which go to the basket
 * and wishlist requesters. productId is the shared state that a variation change or a retry
 * reloads.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductError;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductSuccess;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnProductDetailError;
import com.brasanor.mlapp.legacy.events.OnProductDetailSuccess;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.storage.PartnershipController;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.OneTouchBuy;
import com.brasanor.mlapp.legacy.ui.fragments.ProductDetailBaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductOverviewFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductSuggestionFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductTechnicalDetailsFragment;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.ProductDetailListener;
import com.brasanor.mlapp.networking.payloads.ProductDetailPayload;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The product's page (the legacy one, without the buy box): tabs for the overview (pictures,
 * price, variations, "buy", the nearby stores), the technical details, the reviews and, when there
 * are any, the products bought together. The detail is asked with the customer's last known
 * position, so the answer can name the stores near them that have the product.
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailBaseFragment.OnProductDetailInteractionListener {

    /**
     * Keys of the two extras read by productIdFrom; when both are present, the product's id wins
     * over the deep link's.
     */
    private static final String EXTRA_PRODUCT = "product";
    private static final String EXTRA_DEEPLINKING_PRODUCT = "DEEPLINK PRODUCT";

    @Bind(R.id.home_content)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout)
    TabLayout tableLayoutTabs;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;
    @Bind(R.id.product_detail_view)
    RelativeLayout productDetailView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_empty_state)
    View viewEmptyState;

    /**
     * Replaced by onLoadOtherProduct, so a later retry reloads the last chosen variation, not the
     * first product.
     */
    private String productId;
    /**
     * Written only by the position callback of the running load and read by its completion
     * callback.
     */
    private Location location;
    /**
     * Holds the detail from the last success event; it is null when that answer carried no
     * product.
     */
    private ProductDetail productDetail;
    private ApiGee apiGee;
    private BasketRequester basketRequester;
    private WishlistRequester wishlistRequester;

    /**
     * Either argument may be null, because productIdFrom checks each one before using it.
     */
    public static Intent launchIntent(Context from, Product product, DeepLinkProductInfo extras) {
        Intent intent = new Intent(from, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        intent.putExtra(EXTRA_DEEPLINKING_PRODUCT, extras);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requesters and the detail request share this one ApiGee instance.
        apiGee = MLApplication.get().coreComponent().apigee();
        basketRequester = new BasketRequester(apiGee);
        wishlistRequester = new WishlistRequester(apiGee);
        productId = productIdFrom(getIntent());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The tabs stay empty until onEvent(OnProductDetailSuccess) gives the pager an adapter.
        tableLayoutTabs.setupWithViewPager(mViewPager);
        // Until the first answer arrives, only the progress bar shows; the error and empty views
        // start hidden.
        frameConnectionError.setVisibility(View.GONE);
        viewEmptyState.setVisibility(View.GONE);
        loadProductDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While unregistered, between onStop and onStart, this activity receives none of the
        // events posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Waits for the last known position (or its failure) before asking for the detail; without a
     * position the detail comes without nearby stores.
     */
    private void loadProductDetail() {
        progress.setVisibility(View.VISIBLE);
        // Cleared on every load, so a position from an earlier load can't be sent when this lookup
        // yields none.
        location = null;
        // Three callbacks are given: a position is stored, an error requests without coordinates,
        // and completion requests with whatever was stored. Results are observed on the main
        // thread, so the fields and views are touched there.
        new ReactiveLocationProvider(getApplicationContext()).getLastKnownLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location lastKnown) {
                        location = lastKnown;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requestDetail(null);
                    }
                }, ProductDetailActivityLambda3.lambdaFactory$(this));
    }

    /**
     * Completion callback of the position lookup. If the provider finished without emitting,
     * location is null and no coordinates are sent.
     */
    void _lambda$loadProductDetail$2() {
        requestDetail(location);
    }

    private void requestDetail(Location where) {
        Map<String, Object> params = new HashMap<>();
        ApplicationUser user = UserManager.instance().getCurrentUser();
        // customer_id is added only when the user, the customer and the id all exist, so a guest
        // gets a request without it.
        if (user != null && user.getCustomer() != null && user.getCustomer().getId() != null) {
            params.put("customer_id", user.getCustomer().getId());
        }
        // partner_id is sent on every request, signed in or not.
        params.put("partner_id", PartnershipController.instance().getLastInfo().getId());
        // With a position at, for example, -23.55 / -46.63, the request gets latitude=-23.55 and
        // longitude=-46.63 as two separate parameters.
        if (where != null) {
            params.put("latitude", where.getLatitude());
            params.put("longitude", where.getLongitude());
        }
        // The call is asynchronous. ProductDetailListener handles the result, and this activity
        // reacts only to the OnProductDetailSuccess, OnProductDetailError and OnNetworkError
        // events.
        apiGee.getItem(productId, params).enqueue(new ProductDetailListener());
    }

    public void onEvent(OnProductDetailSuccess event) {
        progress.setVisibility(View.GONE);
        ProductDetailPayload payload = event.getProductDetail();
        productDetail = payload.getProduct();
        // A success without a product shows the empty state and leaves the title and tabs as they
        // were.
        if (productDetail == null) {
            showEmptyState();
            return;
        }
        getSupportActionBar().setTitle(productDetail.getTitle());
        boolean hasPickupStore = payload.getPickupStore() != null && payload.getPickupStore().hasPickupStore();

        // The tabs are, in order: overview, technical details, reviews, and suggestions only when
        // cross-sellings exist and are non-empty. That gives three or four tabs.
        List<Fragment> pages = new ArrayList<>();
        pages.add(ProductOverviewFragment.newInstance(productDetail, payload.getSimilars(), payload.getStores(), hasPickupStore));
        pages.add(ProductTechnicalDetailsFragment.newInstance(productDetail));
        pages.add(ProductReviewsFragment.newInstance(productDetail.getId()));
        if (payload.getCrosssellings() != null && !payload.getCrosssellings().isEmpty()) {
            pages.add(ProductSuggestionFragment.newInstance(productDetail, payload.getCrosssellings()));
        }
        // Each load installs a fresh adapter, so after a variation change the new product's pages
        // replace the old ones entirely.
        mViewPager.setAdapter(new DetailPagesAdapter(getSupportFragmentManager(), pages));
        productDetailView.setVisibility(View.VISIBLE);
        // Hidden again because an earlier load may have shown the empty state.
        viewEmptyState.setVisibility(View.GONE);
        TrackerManager.getInstance().trackScreen(this, "Produto");
    }

    /**
     * A product the server does not know (or no longer sells) gets the empty state.
     */
    public void onEvent(OnProductDetailError event) {
        progress.setVisibility(View.GONE);
        // Any code other than 404 shows the server's message and the retry frame instead.
        if (event.getCode() == 404) {
            showEmptyState();
        } else {
            Toast.makeText(this, event.getError(), Toast.LENGTH_LONG).show();
            frameConnectionError.setVisibility(View.VISIBLE);
        }
    }

    public void onEvent(OnNetworkError event) {
        // A network failure offers only the retry frame, with no message.
        progress.setVisibility(View.GONE);
        frameConnectionError.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        productDetailView.setVisibility(View.GONE);
        viewEmptyState.setVisibility(View.VISIBLE);
    }

    /**
     * A variation (voltage, colour, size) chosen on the overview is another product: its detail
     * replaces this one.
     */
    @Override
    public void onLoadOtherProduct(String sku, View sharedElement) {
        // The new sku goes through the same position-then-detail load as the first product.
        productId = sku;
        loadProductDetail();
    }

    public void onEvent(OnBuyClicked event) {
        TrackerManager.getInstance().trackEvent(this, "Produto", "comprar", String.valueOf(event.getOrigin()));
        String basketId = OneTouchBuy.basketId(this);
        // When recommended products are present, that group goes into the basket in place of the
        // single product and seller.
        if (event.getRecommendedProductIds() != null) {
            basketRequester.addProductToBasket(basketId, event.getRecommendedProductIds(), event.getRecommendedProductSellerIds());
        } else {
            basketRequester.addProductToBasket(basketId, event.getProductId(), event.getSellerId());
        }
    }

    /**
     * Buying with one touch needs a signed-in customer; after the login the same product is put in
     * the basket.
     */
    public void onEvent(OneTouchClicked event) {
        OneTouchBuy.buy(this, basketRequester, event.getProductId(), event.getProductSellerId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on, and OneTouchBuy decides from requestCode whether it belongs
        // to a one-touch purchase.
        super.onActivityResult(requestCode, resultCode, data);
        OneTouchBuy.onActivityResult(this, basketRequester, requestCode, resultCode, data);
    }

    public void onEvent(OnBasketAddProductSuccess event) {
        // Any successful add, whether plain or one-touch, leads to the basket screen.
        startActivity(BasketActivity.launchFrom(this));
    }

    public void onEvent(OnBasketAddProductError event) {
        Toast.makeText(this, R.string.product_detail_add_to_basket_error, Toast.LENGTH_LONG).show();
    }

    /**
     * The wishlist keeps the first seven characters of a product's id, as the rest of the app does.
     */
    public void onEvent(OnFavoriteButtonClicked event) {
        Product product = event.getProduct();
        String wishlistId = product.getId().substring(0, 7);
        // Tracking happens only when a product is added; a removal is not tracked.
        if (event.getFavorite()) {
            BookmarkedEvent bookmarked = new BookmarkedEvent("product_detail");
            bookmarked.addProduct(product);
            TrackerManager.getInstance().trackCustom(this, bookmarked);
            // The local wishlist and the server list are both updated: an add sends the whole
            // product, and a removal sends only the shortened id.
            WishlistManager.instance().saveWishlistProduct(new WishlistProduct(product.getTitle(), wishlistId, product.getPrice()));
            wishlistRequester.appendProduct(product);
        } else {
            WishlistManager.instance().removeWishlistProduct(wishlistId);
            wishlistRequester.deleteProduct(wishlistId);
        }
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View view) {
        // The frame is hidden before the reload so the progress bar shows alone.
        frameConnectionError.setVisibility(View.GONE);
        loadProductDetail();
    }

    @OnClick(R.id.button_go_home)
    void goHome() {
        startActivity(HomeActivity.returnToHomeIntent(this));
        // Closed after starting home, so Back does not return to this product.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and consumes the click; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static String productIdFrom(Intent intent) {
        // The product extra is tried first; the deep link extra is read only when there is no
        // product or no product id.
        Product product = (Product) intent.getSerializableExtra(EXTRA_PRODUCT);
        if (product != null && product.getId() != null) {
            return product.getId();
        }
        DeepLinkProductInfo deepLink = (DeepLinkProductInfo) intent.getSerializableExtra(EXTRA_DEEPLINKING_PRODUCT);
        // With neither extra, the id is an empty string and the load still runs with it.
        return deepLink != null ? deepLink.getProductId() : "";
    }

    /**
     * One page per fragment, titled by the fragment's toString (each page names itself).
     */
    static class DetailPagesAdapter extends FragmentStatePagerAdapter {
        /**
         * The list is held by reference, so the page order is the one built in
         * onEvent(OnProductDetailSuccess).
         */
        private final List<Fragment> pages;

        DetailPagesAdapter(FragmentManager manager, List<Fragment> pages) {
            super(manager);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop pages it kept and ask getItem again
            // instead of reusing them.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).toString();
        }
    }
}
