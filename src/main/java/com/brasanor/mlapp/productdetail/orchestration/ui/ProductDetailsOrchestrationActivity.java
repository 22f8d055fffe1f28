/*
 * Shows a product detail screen whose loading is driven by an injected ActionHandler. onCreate
 * binds the views, configures the toolbar, attaches itself as the ProductDetailsView and asks the
 * handler to fetch the product for the SKU from the intent. The handler changes the UI through the
 * get* methods. Each one wraps a private Unit-returning method with RxHelper.toFunction into a
 * function from an Observable to a Disposable, and these methods toggle the progress bar, the
 * empty and error views and snackbars, or swap in the product fragment. A separate recommendation
 * fetch is held in a CompositeDisposable that onDestroy clears, at the same point as the handler
 * is detached.
 */
package com.brasanor.mlapp.productdetail.orchestration.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.brasanor.component.toolbar.MlToolbarView;
import com.brasanor.theme.model.Theme;

import java.util.HashMap;

import kotlin.Unit;

import mz.analytics.Analytics;
import mz.base.BaseActivity;
import mz.basket.DataManager;
import mz.buybox.BuyBoxState;
import io.reactivex.Observable;
import mz.cart.CartFactory;
import mz.checkoutdata.CheckoutRepository;
import mz.checkoutdata.FeatureFlags;
import mz.fragments.FragmentUtils;
import mz.logging.LogUtil;
import mz.router.ScreenRouter;
import mz.productaction.ActionHandler;
import mz.productdetail.ProductDetailFragment;
import mz.productpage.ProductPage;
import mz.productres.ProductIds;
import mz.productres.ProductLayouts;
import mz.productres.ProductStrings;
import mz.productview.NavigationDelegate;
import mz.productview.ProductDetailsView;
import mz.rxhelper.RxHelper;
import mz.session.SessionManager;
import mz.snackbar.SnackbarHelper;
import mz.theming.ButtonColors;
import mz.toolbar.BackNavigationListener;
import app.toolbar.BasketClickListener;
import mz.toolbar.BasketMetaData;
import mz.toolbar.SearchClickListener;
import mz.toolbar.ToolbarConfig;
import mz.toolbar.ToolbarIcon;
import mz.tracking.TrackerManager;
import mz.viewtheme.ViewHelper;

public class ProductDetailsOrchestrationActivity extends BaseActivity implements ProductDetailsView, BackNavigationListener,
        BasketClickListener, SearchClickListener {

    /**
     * Holds only the recommendation subscription; clear() in onDestroy disposes it and leaves the
     * container reusable.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    CheckoutRepository recommendationRepository;
    TrackerManager tracker;

    ActionHandler actionHandler;
    DataManager dataManager;
    ScreenRouter navigation;
    /**
     * getSource() supplies the source tag sent with each product fetch and with each retry.
     */
    SessionManager errorSource;
    BuyBoxState buyBoxState;
    View rootView;
    View emptyStateView;
    View errorStateView;
    ProgressBar progressBar;
    private String world;
    private String origin;
    /**
     * Stays null until the first product fragment is shown; showFeedbackError uses this to choose
     * between the full error view and a snackbar alone.
     */
    private ProductPage currentPage;

    public ProductDetailsOrchestrationActivity() {
        super(ProductLayouts.activity_productdetails_buybox);
    }

    /**
     * Used as the onNext of the recommendation fetch: the result is ignored, and only errors are
     * logged.
     */
    private static void noOp() {
        // Nothing
    }

    @Override
    public void onBasketClick() {
        startActivity(CartFactory.createCartIntent(this));
        tracker.trackEvent("Menu superior", "Sacola", "");
    }

    @Override
    public void onSearchClick() {
        // Opens search with the current world model and null for the other three arguments.
        startActivity(navigation.openSearch().start(this, getWorldModel(), null, null, null));
    }

    @Override
    public void onBackNavigation() {
        finish();
    }

    /**
     * Serves as the toolbar's basket source, mapping each basket emission to a BasketMetaData.
     */
    private Observable<BasketMetaData> createBasketMetaData() {
        return dataManager.getBasket()
                .map(BasketMetaData::new);
    }

    /**
     * Click handler of the go-home button on the empty and error views, which leads to checkout
     * and not to a home screen.
     */
    private void onGoHomeClicked(View v) {
        openCheckout();
    }

    /**
     * The page is only stored; the fragment is built from the intent SKU and the world model. It
     * returns Unit to fit the Kotlin function type that RxHelper.toFunction expects.
     */
    private Unit showProductFragment(ProductPage product) {
        currentPage = product;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ProductDetailFragment fragment = ProductDetailFragment.newInstance(getSku(), getWorldModel());
        FragmentUtils.commit(fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(ProductIds.fragment_container, fragment),
                fragmentManager);
        return Unit.INSTANCE;
    }

    private Unit showLoading(Unit v) {
        progressBar.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    private Unit handleLoadingDone(Unit unit) {
        hideLoading();
        return Unit.INSTANCE;
    }

    private Unit hideEmptyState(Unit unit) {
        emptyStateView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private Unit hideErrorState(Unit unit) {
        errorStateView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private Unit showEmptyState(Unit x) {
        emptyStateView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    /**
     * With no page shown yet, the whole error view appears; otherwise the loaded content stays and
     * only the snackbar is added.
     */
    private Unit showFeedbackError(Unit x) {
        if (currentPage == null) {
            errorStateView.setVisibility(View.VISIBLE);
        }
        showSnackbar(ProductStrings.error_feedback_snackbar);
        return Unit.INSTANCE;
    }

    private Unit showNetworkError(Unit x) {
        showSnackbar(ProductStrings.error_networking);
        return Unit.INSTANCE;
    }

    private Unit showNetworkErrorRetry(Unit x) {
        showSnackbar(ProductStrings.error_networking);
        return Unit.INSTANCE;
    }

    private Unit showNetworkErrorSecondary(Unit x) {
        showSnackbar(ProductStrings.error_networking);
        return Unit.INSTANCE;
    }

    @SuppressLint("RestrictedApi")
    private void setupToolbar() {
        MlToolbarView toolbarView = findViewById(ProductIds.toolbar);
        // Both toolbar icons are menu icons; the basket metadata source is handed over as a method
        // reference, so the toolbar asks for the basket itself.
        toolbarView.configure(new ToolbarConfig(getString(ProductStrings.product_detail_title),
                null, true, ToolbarIcon.MENU_ICON, ToolbarIcon.MENU_ICON));
        toolbarView.setBasketMetaDataSource(this::createBasketMetaData);
    }

    private void bindViews() {
        rootView = findViewById(ProductIds.view_root);
        progressBar = findViewById(ProductIds.progress);
        emptyStateView = findViewById(ProductIds.empty_state);
        errorStateView = findViewById(ProductIds.error_state);

        Button button = findViewById(ProductIds.button_go_home);
        button.setOnClickListener(this::onGoHomeClicked);

        // The disabled state uses the first grayscale slot, while default and pressed both use the
        // first base slot.
        ViewHelper.applyTheme(button, new ButtonColors.ThemeColorProvider() {
            @Override
            public int getDisabledColor(Theme theme) {
                return theme.getGrayscaleSlot1();
            }

            @Override
            public int getDefaultColor(Theme theme) {
                return theme.getBaseSlot1();
            }

            @Override
            public int getPressedColor(Theme theme) {
                return theme.getBaseSlot1();
            }
        });
    }

    /**
     * The source is captured when the snackbar is shown, so the retry uses that value even if
     * errorSource changes later; an indefinite snackbar stays until it is dismissed.
     */
    private void showSnackbar(int message) {
        String source = errorSource.getSource();
        SnackbarHelper.show(
                rootView,
                message,
                ProductStrings.try_again,
                Snackbar.LENGTH_INDEFINITE,
                v -> onRetryClicked(source, v)
        );
    }

    /**
     * Sends the world name and SKU as screen parameters, once on every onResume.
     */
    private void trackScreenView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mundos", getWorldName());
        params.put("sku", getSku());
        tracker.trackScreen("Detalhe de Produto", params);
    }

    /**
     * finish() after startActivity removes this screen from the back stack.
     */
    void openCheckout() {
        Intent checkoutIntent = navigation
                .openCheckout()
                .start(this);
        startActivity(checkoutIntent);
        finish();
    }

    /**
     * Repeats the same fetch as loadProduct, but with the source captured when the snackbar
     * appeared.
     */
    private void onRetryClicked(String source, View view) {
        actionHandler.fetchProduct(getSku(), false, source);
    }

    void loadProduct() {
        String source = errorSource.getSource();
        actionHandler.fetchProduct(getSku(), false, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews runs before attach and loadProduct because the view callbacks the handler
        // invokes use rootView, progressBar and the state views.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Analytics.INSTANCE.start();

        bindViews();
        setupToolbar();

        //attach to handler
        actionHandler.attach(this);

        loadProduct();
        loadRecommendationUrl();

        // Sets a singleton flag, which stays enabled after this activity ends.
        FeatureFlags.INSTANCE.setEnabled(true);

    }

    /**
     * Detaching stops the handler from calling back into a destroyed view, and clearing the
     * disposables stops the recommendation fetch.
     */
    @Override
    protected void onDestroy() {
        // detach from handler
        this.actionHandler.detach();

        // clear all disposables
        disposables.clear();

        super.onDestroy();
    }

    /**
     * Refreshes the basket and tracks the screen each time it returns to the foreground, not only
     * on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshBasket();
        trackScreenView();
    }

    /**
     * Read from the intent on every call; it is null when the "product.sku" extra is missing.
     */
    private String getSku() {
        return getIntent().getStringExtra("product.sku");
    }

    /**
     * Fetches only when the extra is present and non-null, observes on the main thread and
     * discards the result.
     */
    private void loadRecommendationUrl() {
        if (getIntent() != null && getIntent().hasExtra("product.recommendation.url")) {
            String url = getIntent().getStringExtra("product.recommendation.url");
            if (url != null) {
                disposables.add(recommendationRepository.fetchRecommendations(url)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ProductDetailsOrchestrationActivity::noOp, LogUtil::e));
            }
        }
    }

    private void refreshBasket() {
        dataManager.refresh();
    }

    @Override
    public String getWorldName() {
        // Falls back to a fixed name when there is no world model, so tracking always gets a
        // non-null world value.
        return getWorldModel() == null ? "magalu" : getWorldModel().getName();
    }

    public NavigationDelegate getNavigationDelegate() {
        return actionHandler.getDelegate();
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getNetworkError() {
        return RxHelper.toFunction(this::showNetworkError);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getNetworkErrorRetry() {
        return RxHelper.toFunction(this::showNetworkErrorRetry);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getNetworkErrorSecondary() {
        return RxHelper.toFunction(this::showNetworkErrorSecondary);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getShowEmptyState() {
        return RxHelper.toFunction(this::showEmptyState);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getHideErrorState() {
        return RxHelper.toFunction(this::hideErrorState);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getHideEmptyState() {
        return RxHelper.toFunction(this::hideEmptyState);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getFeedbackError() {
        return RxHelper.toFunction(this::showFeedbackError);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getLoadingDone() {
        return RxHelper.toFunction(this::handleLoadingDone);
    }

    @Override
    public io.reactivex.functions.Function<Observable<Unit>, io.reactivex.disposables.Disposable> getLoading() {
        return RxHelper.toFunction(this::showLoading);
    }

    @Override
    public io.reactivex.functions.Function<Observable<ProductPage>, io.reactivex.disposables.Disposable> getShowProductFragment() {
        return RxHelper.toFunction(this::showProductFragment);
    }

    public BuyBoxState getBuyBoxState() {
        return buyBoxState;
    }

    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getWorld() {
        return world;
    }

    public void setWorld(String world) {
        this.world = world;
    }

    @Override
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
