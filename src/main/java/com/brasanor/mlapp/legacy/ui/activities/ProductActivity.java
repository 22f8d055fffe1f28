package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.Screen;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Brand;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Subcategory;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnListProductsError;
import com.brasanor.mlapp.legacy.events.OnListProductsSuccess;
import com.brasanor.mlapp.legacy.events.OnLoadNextProducts;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnProductSelected;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.fragments.FilterDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductBaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductGridFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductPictureFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProductsSortingDialogFragment;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.ListProductListener;
import com.brasanor.mlapp.networking.payloads.ListProductsPayload;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The product list of a search term, a subcategory or a selection (a banner's or a deep link's):
 * pages of products shown as a grid, a list or big pictures (switched by the mode button), sorted
 * by the sort option and filtered by price and brand. The list fragments read the products from
 * here and ask for the next page with OnLoadNextProducts.
 */
public class ProductActivity extends BaseActivity {

    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_SUBCATEGORY = "category";
    private static final String EXTRA_SELECTION = "selection";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_IMPRESSIONS = "subcategories_impressions";

    /**
     * The sort keys sent for each entry of R.array.order_product_array, in its order.
     */
    private static final String[] SORT_KEYS = {"relevance", "price_asc", "price_desc", "best_sellers", "rating"};

    private static final int MODE_GRID = 0;
    private static final int MODE_LIST = 1;
    private static final int MODE_PICTURE = 2;

    @Bind(R.id.frame_container)
    FrameLayout frameContainer;
    @Bind(R.id.floating_action_button)
    FloatingActionButton fabFilter;
    @Bind(R.id.image_change_mode)
    ImageView imageChangeMode;
    @Bind(R.id.spinner_order)
    TextView spinnerOrder;
    @Bind(R.id.main_app_toolbar)
    View mainToolbar;
    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;
    @Bind(R.id.product_view)
    View productView;
    @Bind(R.id.view_empty_state)
    View viewEmptyState;

    private final List<Product> products = new ArrayList<>();
    private ApiGee apiGee;
    private WishlistRequester wishlistRequester;

    private String keyword;
    private Subcategory subcategory;
    private DeepLinkingSelectionInfo selection;
    private String listName;

    private int currentPage = 1;
    private int pages = 1;
    private boolean loading;
    private int sortIndex = 0;
    private String filterBrands;
    private float filterStartPrice = -1;
    private float filterEndPrice = -1;
    private float originalStartPrice = -1;
    private float originalEndPrice = -1;
    private List<Brand> brands = new ArrayList<>();
    private int mode = MODE_GRID;
    private boolean stoppedWhileLoading;

    public static Intent launchIntent(Context context, String keyword) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        return intent;
    }

    public static Intent launchIntent(Context context, Subcategory subcategory) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_SUBCATEGORY, subcategory);
        return intent;
    }

    public static Intent launchIntent(Context context, DeepLinkingSelectionInfo selection) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_SELECTION, selection);
        return intent;
    }

    public static Intent launchIntent(Context context, DeepLinkingSelectionInfo selection, String title) {
        Intent intent = launchIntent(context, selection);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiGee = MLApplication.get().coreComponent().apigee();
        wishlistRequester = new WishlistRequester(apiGee);

        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        subcategory = (Subcategory) getIntent().getSerializableExtra(EXTRA_SUBCATEGORY);
        selection = (DeepLinkingSelectionInfo) getIntent().getSerializableExtra(EXTRA_SELECTION);
        listName = getIntent().getStringExtra(EXTRA_IMPRESSIONS);

        Toolbar toolbar = (Toolbar) mainToolbar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(defineTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageChangeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMode();
            }
        });
        spinnerOrder.setText(getResources().getStringArray(R.array.order_product_array)[sortIndex]);
        showMode(mode);
        TrackerManager.getInstance().trackScreen(this, Screen.PRODUCTS);
        requestProducts(1);
    }

    private String defineTitle() {
        if (keyword != null) {
            return keyword;
        }
        if (subcategory != null && subcategory.getName() != null) {
            return subcategory.getName();
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return title != null ? title : getString(R.string.title_activity_products);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (stoppedWhileLoading) {
            stoppedWhileLoading = false;
            requestProducts(currentPage);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        stoppedWhileLoading = loading;
        super.onStop();
    }

    /**
     * The products shown, shared with the list fragments, which show them as they are.
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * Asks for one page of the list with the current sort and filter; page 1 starts the list over.
     */
    private void requestProducts(int page) {
        loading = true;
        currentPage = page;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("sort", SORT_KEYS[sortIndex]);
        if (filterStartPrice >= 0 && filterEndPrice >= 0) {
            params.put("price_start", filterStartPrice);
            params.put("price_end", filterEndPrice);
        }
        if (filterBrands != null && !filterBrands.isEmpty()) {
            params.put("brand", filterBrands);
        }
        if (selection != null) {
            if (selection.getSelectionId() != null) {
                params.put("selection_id", selection.getSelectionId());
            }
            if (selection.getProductIds() != null && !selection.getProductIds().isEmpty()) {
                params.put("product_ids", join(selection.getProductIds()));
            }
            if (selection.getCategory() != null) {
                params.put("category_id", selection.getCategory());
            }
            if (selection.getSubcategory() != null) {
                params.put("subcategory_id", selection.getSubcategory());
            }
        }
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (subcategory != null) {
            if (subcategory.getParentId() != null) {
                params.put("category_id", subcategory.getParentId());
            }
            params.put("subcategory_id", subcategory.getId());
        }
        apiGee.getProducts(params).enqueue(new ListProductListener());
    }

    private static String join(List<String> values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(value);
        }
        return joined.toString();
    }

    public void onEvent(OnListProductsSuccess event) {
        loading = false;
        ListProductsPayload payload = event.getPayload();
        pages = payload.getPages();
        if (currentPage == 1) {
            products.clear();
            if (payload.getFacets() != null && payload.getFacets().getBrands() != null) {
                brands = payload.getFacets().getBrands();
            }
            if (originalStartPrice < 0) {
                originalStartPrice = payload.getStartPrice();
                originalEndPrice = payload.getEndPrice();
            }
        }
        if (payload.getProducts() != null) {
            products.addAll(payload.getProducts());
        }
        frameConnectionError.setVisibility(View.GONE);
        boolean empty = products.isEmpty();
        viewEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        productView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ProductBaseFragment fragment = currentFragment();
        if (fragment != null && fragment.getView() != null) {
            fragment.refreshView(currentPage == 1);
        }
        trackImpressions(payload.getProducts());
    }

    public void onEvent(OnListProductsError event) {
        loading = false;
        Toast.makeText(this, getString(R.string.error_loading_products), Toast.LENGTH_SHORT).show();
    }

    public void onEvent(OnNetworkError event) {
        loading = false;
        frameConnectionError.setVisibility(View.VISIBLE);
    }

    public void onEvent(OnLoadNextProducts event) {
        if (!loading && currentPage < pages) {
            requestProducts(currentPage + 1);
        }
    }

    public void onEvent(OnProductSelected event) {
        TrackerManager.getInstance().trackEvent(this, "Produtos", "produto", event.getProduct().getId());
        startActivity(ProductDetailSwitchActivity.launchIntent(this, event.getProduct(), null));
    }

    /**
     * The wishlist keeps the first seven characters of a product's id, as the rest of the app does.
     */
    public void onEvent(OnFavoriteButtonClicked event) {
        Product product = event.getProduct();
        String wishlistId = product.getId().substring(0, 7);
        TrackerManager.getInstance().trackEvent(this, "Produtos", "favoritar", product.getId());
        if (event.getFavorite()) {
            BookmarkedEvent bookmarked = new BookmarkedEvent("product_list");
            bookmarked.addProduct(product);
            TrackerManager.getInstance().trackCustom(this, bookmarked);
            WishlistManager.instance().saveWishlistProduct(new WishlistProduct(product.getTitle(), wishlistId, product.getPrice()));
            wishlistRequester.appendProduct(product);
        } else {
            WishlistManager.instance().removeWishlistProduct(wishlistId);
            wishlistRequester.deleteProduct(wishlistId);
        }
    }

    /**
     * The sort dialog posts the index of the chosen option.
     */
    public void onEvent(Integer sortOption) {
        if (sortOption < 0 || sortOption >= SORT_KEYS.length || sortOption == sortIndex) {
            return;
        }
        sortIndex = sortOption;
        String label = getResources().getStringArray(R.array.order_product_array)[sortIndex];
        spinnerOrder.setText(label);
        TrackerManager.getInstance().trackEvent(this, "Produtos", "ordenar", label);
        requestProducts(1);
    }

    /**
     * The filter dialog only tells what was chosen; applying or clearing also closes it.
     */
    public void onEvent(FilterDialogFragment.OnFilterChange event) {
        if (event.getFilterAction() != FilterDialogFragment.FilterAction.CANCEL) {
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(FilterDialogFragment.DIALOG_TAG);
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
        switch (event.getFilterAction()) {
            case APPLY:
                filterStartPrice = event.getStartPrice();
                filterEndPrice = event.getEndPrice();
                filterBrands = event.getSelectedBrands();
                requestProducts(1);
                break;
            case CLEAR:
                filterStartPrice = -1;
                filterEndPrice = -1;
                filterBrands = null;
                requestProducts(1);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.floating_action_button)
    void onFilterClick(View v) {
        TrackerManager.getInstance().trackEvent(this, "Produtos", "filtrar", "");
        FilterDialogFragment.newInstance(brands, filterStartPrice, filterEndPrice, originalStartPrice, originalEndPrice)
                .show(getSupportFragmentManager(), FilterDialogFragment.DIALOG_TAG);
    }

    @OnClick(R.id.spinner_order)
    void showSortOptions() {
        ProductsSortingDialogFragment.newInstance(sortIndex)
                .show(getSupportFragmentManager(), ProductsSortingDialogFragment.TAG);
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);
        requestProducts(currentPage);
    }

    @OnClick(R.id.button_go_home)
    void goToHome(View v) {
        startActivity(HomeActivity.returnToHomeIntent(this));
        finish();
    }

    /**
     * Grid, then list, then pictures, then grid again; the new fragment opens at the row the old one
     * showed.
     */
    private void changeMode() {
        ProductBaseFragment current = currentFragment();
        int position = current != null ? current.getFirstVisiblePosition() : 0;
        mode = (mode + 1) % 3;
        TrackerManager.getInstance().trackEvent(this, "Produtos", "mudar visualização", String.valueOf(mode));
        showMode(mode, Math.max(position, 0));
    }

    private void showMode(int newMode) {
        showMode(newMode, 0);
    }

    private void showMode(int newMode, int position) {
        ProductBaseFragment fragment;
        switch (newMode) {
            case MODE_LIST:
                fragment = new ProductListFragment();
                imageChangeMode.setImageResource(R.drawable.ic_mode_picture);
                break;
            case MODE_PICTURE:
                fragment = new ProductPictureFragment();
                imageChangeMode.setImageResource(R.drawable.ic_mode_grid);
                break;
            default:
                fragment = new ProductGridFragment();
                imageChangeMode.setImageResource(R.drawable.ic_mode_list);
                break;
        }
        Bundle args = new Bundle();
        args.putInt("LAST_POSITION", position);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, fragment.getTagName())
                .commit();
    }

    private ProductBaseFragment currentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return fragment instanceof ProductBaseFragment ? (ProductBaseFragment) fragment : null;
    }

    private void trackImpressions(List<Product> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        ListEvent event = new ListEvent();
        event.setScreenView(Screen.PRODUCTS);
        event.setListName(listName != null ? listName : defineTitle());
        event.setProducts(page);
        TrackerManager.getInstance().trackCustom(this, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
