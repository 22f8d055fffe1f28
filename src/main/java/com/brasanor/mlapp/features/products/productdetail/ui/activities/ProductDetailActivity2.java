/*
 * Builds the product detail screen for the product passed in by launchIntent, given as a Product
 * or as a deep link, and asks the injected presenter for its details. The presenter answers
 * through showDetails, which rebuilds the pager pages from the models it gets and keeps them in
 * shownModels, and through the loading, empty and error methods. User actions on the pages arrive
 * as EventBus events, received only between onStart and onStop, and turn into basket, wishlist,
 * sharing and navigation calls. The presenter's seller list decides which offer the buy actions
 * put in the basket. The presenter is attached in onCreate before the first fetch and detached in
 * onDestroy.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailHelperParameters;
import com.brasanor.mlapp.features.products.productdetail.presentation.ProductDetailHelperPresenter;
import com.brasanor.mlapp.features.products.productdetail.presentation.ProductDetailHelperView;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.BundleWithFactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RatingFavoriteShareViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductOverviewFragment2;
import com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductSuggestionFragment2;
import com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductTechnicalDetailsFragment2;
import com.brasanor.mlapp.features.products.productdetail.ui.fragments.SpecificationsFragmentDialog;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment2;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.ProductsSuggestionsToBuy;
import com.brasanor.mlapp.legacy.events.OnAllSellersClicked;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductError;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductSuccess;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OnFavoriteProductDetail;
import com.brasanor.mlapp.legacy.events.OnOpenSpecificationDialog;
import com.brasanor.mlapp.legacy.events.OnProductImageClickedEvent;
import com.brasanor.mlapp.legacy.events.OnSearchStoreClicked;
import com.brasanor.mlapp.legacy.events.OnShareButtonClicked;
import com.brasanor.mlapp.legacy.events.OnVariationAttributeSelected;
import com.brasanor.mlapp.legacy.events.OnVideoClickedEvent;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;
import com.brasanor.mlapp.legacy.storage.PartnershipController;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.OneTouchBuy;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.activities.MapActivity;
import com.brasanor.mlapp.legacy.ui.activities.ProductVideoActivity;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Product detail with the buy box (chosen by ProductDetailSwitchActivity when the remote config
 * asks for it): tabs for the overview with the offers of every seller, the fact sheet, the reviews
 * and, when there are any, the products bought together.
 */
public class ProductDetailActivity2 extends BaseActivity implements ProductDetailHelperView {

    /**
     * Both extras are optional. productIdFrom prefers the product and falls back to the deep link.
     */
    private static final String EXTRA_PRODUCT = "product";
    private static final String EXTRA_DEEPLINKING_PRODUCT = "DEEPLINK PRODUCT";

    @Inject ProductDetailHelperPresenter presenter;

    ViewPager mViewPager;
    TabLayout tableLayoutTabs;
    ProgressBar progress;
    FrameLayout frameConnectionError;
    Toolbar toolbar;
    View viewEmptyState;
    FrameLayout viewFixedButtons;

    private String productId;
    /**
     * Holds the models of the last showDetails, so the event handlers can find the header,
     * description and rating rows in them. It is empty until the first load.
     */
    private List<ProductDetailsViewModel> shownModels = new ArrayList<>();
    private BasketRequester basketRequester;
    private WishlistRequester wishlistRequester;
    /**
     * Holds the fourth page when cross-selling products exist, and is null otherwise. It is used
     * to tell when that page is shown and to read the products chosen there.
     */
    private ProductSuggestionFragment2 suggestionsPage;

    public static Intent launchIntent(Context from, Product product, DeepLinkProductInfo extras) {
        Intent intent = new Intent(from, ProductDetailActivity2.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        intent.putExtra(EXTRA_DEEPLINKING_PRODUCT, extras);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attach and fetchDetails below, since both use presenter.
        MLApplication.get().coreComponent().inject(this);
        // Both requesters are built once per activity from the same core component client and are
        // reused by every buy and wishlist event.
        basketRequester = new BasketRequester(MLApplication.get().coreComponent().apigee());
        wishlistRequester = new WishlistRequester(MLApplication.get().coreComponent().apigee());
        // An intent with neither extra gives an empty id, which is still sent to the presenter.
        productId = productIdFrom(getIntent());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title keeps the default activity label off the bar.
        getSupportActionBar().setTitle("");
        // The tabs follow the pager's adapter, so they pick up the page titles each time
        // showDetails sets a new adapter.
        tableLayoutTabs.setupWithViewPager(mViewPager);
        frameConnectionError.setVisibility(View.GONE);
        // The fixed button under the pages adds the products chosen on the "compre junto" page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBuyTogetherButton(position);
            }
        });
        viewFixedButtons.setOnClickListener(v -> buyTogether());

        // Attach comes before the fetch so the presenter has a view to answer.
        presenter.attach(this);
        fetchDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only while on screen: the sellers screen opened from here posts OnBuyClicked too.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true here marks the up press as handled without passing it to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDetails(List<ProductDetailsViewModel> models,
                            HashMap<String, BundleWithFactSheetViewModel> factSheetViewModels,
                            List<RecommendedProductViewModel> crossSellingProducts) {
        // A copy, so later changes to the presenter's list cannot shift the indexes the favorite
        // handler looks up.
        shownModels = new ArrayList<>(models);

        List<Fragment> pages = new ArrayList<>();
        // The pages are always overview, fact sheet and reviews, in that order, with suggestions
        // as an optional fourth.
        pages.add(ProductOverviewFragment2.newInstance(shownModels, presenter.hasSpecificationOrColorOrVoltages()));
        pages.add(ProductTechnicalDetailsFragment2.newInstance(factSheetViewModels));
        pages.add(ProductReviewsFragment2.newInstance(presenter.getProductId()));
        suggestionsPage = null;
        if (!Preconditions.isNullOrEmpty(crossSellingProducts)) {
            suggestionsPage = ProductSuggestionFragment2.newInstance(crossSellingProducts, presenter.getProductId());
            pages.add(suggestionsPage);
        }

        // Keeps the tab the user was on across reloads, clamped to the new last page. For example,
        // if the user is on index 3 of 4 and a reload brings no suggestions, the pager lands on
        // index 2, the reviews.
        int current = mViewPager.getCurrentItem();
        // A new adapter is set on each load, since the page list itself can change.
        mViewPager.setAdapter(new DetailPagesAdapter(getSupportFragmentManager(), pages));
        mViewPager.setCurrentItem(Math.min(current, pages.size() - 1));
        // The button is updated here directly rather than left to the page listener, since the
        // page list can change while the selected index stays the same.
        showBuyTogetherButton(mViewPager.getCurrentItem());
        mViewPager.setVisibility(View.VISIBLE);
        tableLayoutTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyErrorWithRetry() {
        // Only shows the retry frame. The pages stay as they were until onTryAgain hides the frame
        // and fetches again.
        frameConnectionError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        viewEmptyState.setVisibility(View.VISIBLE);
        // The empty state also hides the buy-together button, pager and tabs. showDetails brings
        // the pager and tabs back, and the button reappears only on the suggestions page.
        viewFixedButtons.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        tableLayoutTabs.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {
        viewEmptyState.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingContent() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Hides the error frame and repeats the same fetch for the same product id.
     */
    void onTryAgain(View view) {
        frameConnectionError.setVisibility(View.GONE);
        fetchDetails();
    }

    void goHome() {
        startActivity(HomeActivity.returnToHomeIntent(this));
    }

    /**
     * The event is sticky, so it is removed at once. Otherwise registerSticky in onStart would
     * deliver the same choice again on the next start.
     */
    public void onEvent(OnVariationAttributeSelected event) {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.userChoseAttribute(event.getAttributeName(), event.getAttributeValue());
    }

    public void onEvent(OnOpenSpecificationDialog event) {
        EventBus.getDefault().removeStickyEvent(event);
        SpecificationsFragmentDialog.newInstance(event.getSpecifications(), null)
                .show(getSupportFragmentManager(), "specifications");
    }

    public void onEvent(OnAllSellersClicked event) {
        EventBus.getDefault().removeStickyEvent(event);
        ProductDetailsHeaderViewModel header = firstModel(ProductDetailsHeaderViewModel.class);
        ProductDetailsDescriptionViewModel description = firstModel(ProductDetailsDescriptionViewModel.class);
        // The sellers screen gets the first header image, or null when there is no header or it
        // has no images. It also gets the description title, or an empty string when there is no
        // description.
        String image = header != null && !Preconditions.isNullOrEmpty(header.images()) ? header.images().get(0) : null;
        startActivity(SellersByProductActivity.launchWith(this, presenter.getProductId(), presenter.getAllSellers(),
                image, description != null ? description.title() : ""));
    }

    public void onEvent(OnBuyClicked event) {
        // A null offer means the buy box has no seller, and the tap does nothing.
        String[] offer = offer(event.getSku(), event.getSellerId());
        if (offer != null) {
            // offer[0] is the sku and offer[1] the seller id, put into the basket whose id
            // OneTouchBuy gives.
            basketRequester.addProductToBasket(OneTouchBuy.basketId(this), offer[0], offer[1]);
        }
    }

    /**
     * Buying with one touch needs a signed-in customer; after the login the same offer is put in
     * the basket.
     */
    public void onEvent(OneTouchClicked event) {
        String[] offer = offer(event.getProductId(), event.getProductSellerId());
        // The same null check applies here: without a seller nothing starts, not even the login.
        if (offer == null) {
            return;
        }
        OneTouchBuy.buy(this, basketRequester, offer[0], offer[1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OneTouchBuy.onActivityResult(this, basketRequester, requestCode, resultCode, data);
    }

    /**
     * The wishlist keeps the first seven characters of a product's id, as the rest of the app does.
     * The overview's rating row is then bound again, so its model takes the state from the wishlist
     * and the next tap sends the other one.
     */
    public void onEvent(OnFavoriteProductDetail event) {
        // The id needs at least seven characters. For example, an id of 1234567890 becomes 1234567
        // in both the local list and the server request.
        String wishlistId = event.getProductId().substring(0, 7);
        // getFavorite gives the new state. True saves the product locally and appends it on the
        // server, and false removes it in both places.
        if (event.getFavorite()) {
            WishlistManager.instance().saveWishlistProduct(new WishlistProduct(event.getProductTitle(), wishlistId, event.getProductPrice()));
            wishlistRequester.appendProduct(wishlistId, event.getProductTitle(), event.getProductPrice());
        } else {
            WishlistManager.instance().removeWishlistProduct(wishlistId);
            wishlistRequester.deleteProduct(wishlistId);
        }
        // The lookup is null when the overview page's list is not in the view tree, and then
        // nothing is bound again.
        RecyclerView overview = (RecyclerView) findViewById(R.id.recycler_product_details);
        if (overview != null) {
            overview.getAdapter().notifyItemChanged(shownModels.indexOf(firstModel(RatingFavoriteShareViewModel.class)));
        }
    }

    /**
     * The stores map looks for the stores that have this product, starting at the nearest one.
     */
    public void onEvent(OnSearchStoreClicked event) {
        EventBus.getDefault().removeStickyEvent(event);
        ProductDetailsDescriptionViewModel description = firstModel(ProductDetailsDescriptionViewModel.class);
        // MapActivity gets a minimal ProductDetail holding only the id, the title and an empty
        // Detail.
        ProductDetail product = new ProductDetail();
        product.setId(presenter.getProductId());
        product.setTitle(description != null ? description.title() : "");
        product.setDetails(new ProductDetail.Detail());
        Intent map = MapActivity.launchWithProduct(this, product);
        // With -1 the intent carries only the product and no store.
        if (presenter.getNearStoreId() != -1) {
            map.putExtra(MapActivity.EXTRA_STORE, presenter.getNearStoreId());
        }
        startActivity(map);
    }

    public void onEvent(OnBasketAddProductSuccess event) {
        // Any successful basket add received here opens the basket screen, while a failure keeps
        // the user on this screen with a toast.
        startActivity(BasketActivity.launchFrom(this));
    }

    public void onEvent(OnBasketAddProductError event) {
        Toast.makeText(this, R.string.product_detail_add_to_basket_error, Toast.LENGTH_LONG).show();
    }

    public void onEvent(OnProductImageClickedEvent event) {
        startActivity(ProductGalleryActivity2.launchIntent(this, event.getMedia()));
    }

    public void onEvent(OnVideoClickedEvent event) {
        startActivity(ProductVideoActivity.launchIntent(this, event.getMedia().videoUrl(), event.getMedia().videoDesc()));
    }

    public void onEvent(OnShareButtonClicked event) {
        EventBus.getDefault().removeStickyEvent(event);
        RatingFavoriteShareViewModel model = event.getViewModel();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, model.title());
        share.putExtra(Intent.EXTRA_TEXT, model.title() + " " + model.url());
        // The chooser asks for the target app every time, even when one is set as the default.
        startActivity(Intent.createChooser(share, getString(R.string.product_detail_share)));
    }

    private void fetchDetails() {
        // The parameters are the product id, the current customer's id and the last partner id,
        // with the other three passed as null. The user, its customer and the partnership info
        // must exist, since they are read without checks.
        String customerId = UserManager.instance().getCurrentUser().getCustomer().getId();
        int partnerId = PartnershipController.instance().getLastInfo().getId();
        presenter.fetchDetails(ImmutableProductDetailHelperParameters.of(productId, customerId, partnerId, null, null, null));
    }

    private void showBuyTogetherButton(int position) {
        DetailPagesAdapter adapter = (DetailPagesAdapter) mViewPager.getAdapter();
        // The button shows only when the page at position is the very fragment held in
        // suggestionsPage, compared by identity. With no adapter or no suggestions it is always
        // hidden.
        boolean onSuggestions = adapter != null && suggestionsPage != null && adapter.getItem(position) == suggestionsPage;
        viewFixedButtons.setVisibility(onSuggestions ? View.VISIBLE : View.GONE);
    }

    /**
     * The page leaves the shown product's id out but keeps its seller first, so the shown
     * variation's sku goes first for each id to pair with its seller.
     */
    private void buyTogether() {
        // offer(null, null) takes the buy box's first seller and the shown variation, the same
        // offer an overview buy button would put in the basket.
        String[] offer = offer(null, null);
        if (offer == null) {
            return;
        }
        ProductsSuggestionsToBuy chosen = suggestionsPage.getProductsSelected();
        // For example, chosen ids [B, C] with sellers [SA, SB, SC] become ids [A, B, C], where A
        // is the shown sku, and each id pairs with the seller at the same index.
        chosen.getProductsIdsToBuy().add(0, offer[0]);
        basketRequester.addProductToBasket(OneTouchBuy.basketId(this), chosen.getProductsIdsToBuy(), chosen.getProductsSellerIdsToBuy());
    }

    /**
     * A seller's row names its sku and seller; the buy buttons of the overview name none, and buy
     * the shown variation from the first seller of the buy box. Null when there is no seller.
     */
    private String[] offer(String sku, String sellerId) {
        // Either value missing switches to the buy box. For example, a null sku with seller S2
        // still yields the first seller's pair, not S2. If that first seller has no sku, the
        // presenter's variation id is used instead.
        if (Preconditions.isNullOrEmpty(sku) || Preconditions.isNullOrEmpty(sellerId)) {
            ArrayList<ProductDetailsSellerItemViewModel> sellers = presenter.getAllSellers();
            if (sellers.isEmpty()) {
                return null;
            }
            sku = Preconditions.isNullOrEmpty(sellers.get(0).sku()) ? presenter.getVariationId() : sellers.get(0).sku();
            sellerId = sellers.get(0).id();
        }
        return new String[]{sku, sellerId};
    }


    private <T> T firstModel(Class<T> type) {
        // Returns the first model of the given class in display order, or null when none is shown,
        // as before the first showDetails.
        for (ProductDetailsViewModel model : shownModels) {
            if (type.isInstance(model)) {
                return type.cast(model);
            }
        }
        return null;
    }

    private static String productIdFrom(Intent intent) {
        Product product = (Product) intent.getSerializableExtra(EXTRA_PRODUCT);
        if (product != null) {
            return product.getId();
        }
        DeepLinkProductInfo deepLink = (DeepLinkProductInfo) intent.getSerializableExtra(EXTRA_DEEPLINKING_PRODUCT);
        // The deep link is read only when there is no Product extra. With neither extra the id is
        // an empty string.
        return deepLink != null ? deepLink.getProductId() : "";
    }

    /**
     * One page per fragment, titled by the fragment's toString (each page fragment names itself).
     */
    static class DetailPagesAdapter extends FragmentStatePagerAdapter {
        /**
         * The list comes from showDetails, which builds a new one per load. getItem returns these
         * same fragments, so showBuyTogetherButton can compare pages by identity.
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
            // POSITION_NONE for every page tells the pager that none of the old pages keeps its
            // place. On a data change, all of them are therefore rebuilt rather than reused.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).toString();
        }
    }
}
