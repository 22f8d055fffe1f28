/*
 * Shows the shopping basket screen, drives the steps from basket to checkout, and fills the
 * empty-basket view with product recommendations. Lifecycle callbacks fire requests through the
 * basket, add-on and recommendation requesters, and the onEvent methods handle what comes back as
 * EventBus events: they read the shared basket from MLApplication and redraw the list. The zipcode
 * field picks the reload path: when it is set, reloads go through requestShipment, otherwise
 * through requestBasket, and a failed shipment lookup clears it. The continue button runs login if
 * needed, then removal of sold-out items, then the checkout activity. One reused progress dialog
 * covers these steps and is guarded by isLoading.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RemoveFromCartEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ViewBasketEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.PickupStore;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.bean.ProductAddonSelectionInfo;
import com.brasanor.mlapp.legacy.bean.ShipmentPackage;
import com.brasanor.mlapp.legacy.events.OnAddWarrantyError;
import com.brasanor.mlapp.legacy.events.OnAddWarrantySuccess;
import com.brasanor.mlapp.legacy.events.OnAddedToCartRecommendationError;
import com.brasanor.mlapp.legacy.events.OnAddedToCartRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnBasketChanged;
import com.brasanor.mlapp.legacy.events.OnBasketDeleteError;
import com.brasanor.mlapp.legacy.events.OnBasketUpdateError;
import com.brasanor.mlapp.legacy.events.OnBasketUpdateSuccess;
import com.brasanor.mlapp.legacy.events.OnBillingAddressAdded;
import com.brasanor.mlapp.legacy.events.OnBuyMoreClicked;
import com.brasanor.mlapp.legacy.events.OnFetchBasketError;
import com.brasanor.mlapp.legacy.events.OnFetchBasketShippingWithStoresError;
import com.brasanor.mlapp.legacy.events.OnFetchBasketSuccess;
import com.brasanor.mlapp.legacy.events.OnFetchBasketWithShippingSuccess;
import com.brasanor.mlapp.legacy.events.OnInteractionRecommendationError;
import com.brasanor.mlapp.legacy.events.OnInteractionRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRemoveSoldoutError;
import com.brasanor.mlapp.legacy.events.OnRemoveSoldoutSuccess;
import com.brasanor.mlapp.legacy.events.OnRemoveWarrantyError;
import com.brasanor.mlapp.legacy.events.OnRemoveWarrantySuccess;
import com.brasanor.mlapp.legacy.events.OnShipmentSelected;
import com.brasanor.mlapp.legacy.events.OnSuggestionItemClicked;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.StewieTrackManager;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity;
import com.brasanor.mlapp.legacy.ui.adapters.BasketAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.SuggestionRecyclerAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonHelper;
import com.brasanor.mlapp.legacy.util.FeedbackMessages;
import com.brasanor.mlapp.legacy.util.Mask;
import com.brasanor.mlapp.legacy.util.ShipmentUtils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.UpdateServiceBody;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.networking.requesters.ProductAddonRequester;
import com.brasanor.mlapp.networking.requesters.RecommendationsRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Besides acting as the click listener for BasketAdapter rows, it owns nested listeners for the
 * row popup menu and for the shipping calculator dialog.
 */
public class BasketFragment extends Fragment implements View.OnClickListener {
    /**
     * Intent extra key under which a tapped suggestion Product is handed to
     * ProductDetailSwitchActivity.
     */
    private static final String PRODUCT_BUNDLE = "product";
    public static final String TAG = "BASKET";
    @Bind(R.id.recycler_products)
    RecyclerView recyclerProducts;

    @Bind(R.id.list_suggestions)
    RecyclerView suggestionsList;

    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;

    @Bind(R.id.empty_view)
    ScrollView emptyView;

    @Bind(R.id.progress_suggestions)
    ProgressBar progressSuggestions;

    @Bind(R.id.linear_suggestions)
    LinearLayout linearSuggestions;

    /**
     * The four requesters are built in onCreate over one ApiGee instance; the calls made on them
     * here use no return value, and their outcomes are handled by the onEvent methods.
     */
    BasketRequester basketRequester;

    WishlistRequester wishlistRequester;

    ProductAddonRequester productAddonRequester;

    RecommendationsRequester recommendationRequester;

    private BasketAdapter adapter;
    /**
     * Basket id read from ApplicationStore; when it is empty, onResume and onTryAgain redraw the
     * in-memory basket instead of sending a request.
     */
    private String basketId;
    private ApplicationUser currentUser;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Set by showLoading and cleared by hideLoadingIfNeeded so that the single progress dialog
     * fragment is not shown twice.
     */
    private boolean isLoading;
    /**
     * Zipcode without its dash, such as "12345678". It comes from the basket's shipping address or
     * from the calculator dialog, is passed to the adapter and to checkout, and is cleared when
     * the shipment request fails.
     */
    private String zipcode;
    private MoreClickListener onMoreClick;
    private CalculateClicked onCalculateShipping;
    /**
     * Lets trackBasketViewed send its event just once per fragment instance.
     */
    private boolean firstOpen = true;

    /**
     * Pickup store taken from OnShipmentSelected and attached to the checkout intent; any non-OK
     * activity result resets it to null.
     */
    PickupStore selectedStore;
    /**
     * Upper limit handed to the quantity dialog, read from remote config in onCreateView.
     */
    private int maxProductQuantity;
    private BasketQuantityDialogFragment quantityDialog;

    private StoresDialogFragment storesBottomSheet;
    /**
     * slot and bob are set together in loadSuggestions and joined as bob + "+" + slot to form the
     * impression list name.
     */
    private String slot;
    private String bob;
    private List<Product> suggestionProducts;
    private SuggestionRecyclerAdapter suggestionsAdapter;

    /**
     * The arguments bundle stays empty; the fragment reads its state from ApplicationStore,
     * UserManager and MLApplication.
     */
    public static BasketFragment newInstance() {
        Bundle args = new Bundle();
        BasketFragment fragment = new BasketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the home screen and finishes the hosting activity, so pressing back does not return to
     * this basket.
     */
    @OnClick(R.id.button_home)
    void backToHome() {
        startActivity(HomeActivity.returnToHomeIntent(getActivity()));
        getActivity().finish();
    }

    /**
     * Hides the error frame, then reloads from the server when a basket id exists, or otherwise
     * just redraws from the in-memory basket.
     */
    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);
        if (basketId.length() > 0) {
            showLoading();
            requestBasket();
        } else {
            loadBasketViews();
        }
    }

    /**
     * One ApiGee from the application's core component is shared by all four requesters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        basketRequester = new BasketRequester(apigee);
        wishlistRequester = new WishlistRequester(apigee);
        productAddonRequester = new ProductAddonRequester(apigee);
        recommendationRequester = new RecommendationsRequester(apigee);
    }

    /**
     * The three content areas start hidden, and loadBasketViews or the event handlers reveal the
     * right one once data arrives. The progress dialog is prepared before anything can call
     * showLoading. The suggestions list scrolls horizontally and is backed by suggestionProducts,
     * which onRecommendationSuccess refills in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        ButterKnife.bind(this, view);
        frameConnectionError.setVisibility(View.GONE);
        currentUser = UserManager.instance().getCurrentUser();
        basketId = ApplicationStore.getBasketId(getActivity());
        initProgressDialogFragment();
        recyclerProducts.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        linearSuggestions.setVisibility(View.GONE);
        //init Suggestion adapter, layoutManager and adding it to its list
        suggestionProducts = new ArrayList<>();
        suggestionsAdapter = new SuggestionRecyclerAdapter(getActivity(), suggestionProducts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setLayoutManager(layoutManager);
        fetchRemoteConfigQuantity();
        loadSuggestions();
        setupRecyclerView();
        return view;
    }

    /**
     * Registered users go straight to the sold-out check; other users start login with request
     * code 741, and onActivityResult resumes at checkSoldout after RESULT_OK. The progress dialog
     * and the stores sheet are dismissed after either path.
     */
    private void goToCheckoutOrLogin() {
        ApplicationUser user = UserManager.instance().getCurrentUser();
        if (user.getStatus() == ApplicationUser.Status.REGISTRED) {
            checkSoldout();
        } else {
            Intent intent = LoginActivity.launchWithStepTracking(getActivity());
            startActivityForResult(intent, 741);
        }
        hideLoadingIfNeeded();
        dismissBottomSheet();
    }

    /**
     * Code 741 comes back from login. Code 159 comes back from the service screen started in
     * goToService, whose extras carry the chosen add-on item, the basket product and whether to
     * add or remove it. A non-OK result for any code drops the selected store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 741 && resultCode == Activity.RESULT_OK) {
            checkSoldout();
        } else if (requestCode == 159
                && resultCode == Activity.RESULT_OK) {
            ProductAddonItem productAddonItem = (ProductAddonItem)
                    data.getSerializableExtra(ProductAddonHelper.SERVICE_ITEM_EXTRA);
            BasketProduct product = (BasketProduct) data.getSerializableExtra(ProductAddonHelper.PRODUCT_EXTRA);
            boolean add = data.getBooleanExtra(ProductAddonHelper.ADD_ITEM_EXTRA, false);
            updateProductService(product, productAddonItem, add);
        }
        if (resultCode != Activity.RESULT_OK) {
            selectedStore = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * registerSticky delivers the latest sticky event of each handled type at registration, so a
     * sticky OnShipmentSelected posted while the fragment was stopped is still handled when it
     * returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Because the fragment unregisters on stop, non-sticky events posted while the screen is
     * hidden do not reach it.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * After a plain basket fetch, a stored shipping zipcode triggers a second request for shipment
     * data, and that request's success event draws the list; without a zipcode the list is drawn
     * now. For example, an address with zipcode "12345678" sets zipcode and calls requestShipment,
     * which keeps the dialog up.
     */
    public void onEvent(OnFetchBasketSuccess event) {
        updateProductCount();
        if ((MLApplication.getBasket().getShippingAddress() != null &&
                !Preconditions.isNullOrEmpty(MLApplication.getBasket().getShippingAddress().getZipcode()))) {
            zipcode = MLApplication.getBasket().getShippingAddress().getZipcode();
            requestShipment();
        } else {
            loadBasketViews();
            hideLoadingIfNeeded();
        }
    }

    /**
     * On failure, draws whatever basket is held in memory; a basket with no products shows the
     * empty view.
     */
    public void onEvent(OnFetchBasketError event) {
        loadBasketViews();
        hideLoadingIfNeeded();
    }

    /**
     * End of the shipment path: saves the count, redraws and dismisses the dialog.
     */
    public void onEvent(OnFetchBasketWithShippingSuccess event) {
        updateProductCount();
        loadBasketViews();
        hideLoadingIfNeeded();
    }

    /**
     * Dismisses the stores sheet only when a fragment with its tag is attached and the sheet is
     * added.
     */
    private void dismissBottomSheet() {
        if (getChildFragmentManager().findFragmentByTag(StoresDialogFragment.TAG) != null
                && storesBottomSheet.isAdded()) {
            storesBottomSheet.dismiss();
        }
    }

    /**
     * Clearing zipcode makes later reloads use requestBasket instead of retrying the shipment
     * lookup.
     */
    public void onEvent(OnFetchBasketShippingWithStoresError event) {
        Toast.makeText(getContext(), R.string.shipment_error, Toast.LENGTH_LONG).show();
        zipcode = null;
        loadBasketViews();
        hideLoadingIfNeeded();
    }

    /**
     * The sticky event is removed after use, so the next registration in onStart does not deliver
     * it again and restart checkout.
     */
    public void onEvent(OnShipmentSelected event) {
        selectedStore = event.getStoreSelected();
        goToCheckoutOrLogin();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * A billing address added elsewhere resumes the flow at the sold-out check.
     */
    public void onEvent(OnBillingAddressAdded event) {
        checkSoldout();
    }

    /**
     * Success and failure of sold-out removal both continue to checkout, so a failed removal does
     * not block the user.
     */
    public void onEvent(OnRemoveSoldoutSuccess event) {
        continueClicked();
    }

    public void onEvent(OnRemoveSoldoutError event) {
        continueClicked();
    }

    /**
     * The dialog is hidden first so that showLoading in requestShipment can show it again. Without
     * a zipcode, the basket is refetched through requestBasket, which shows no dialog.
     */
    public void onEvent(OnBasketUpdateSuccess event) {
        hideLoadingIfNeeded();
        if (!Preconditions.isNullOrEmpty(zipcode)) {
            requestShipment();
        } else {
            requestBasket();
        }
    }

    /**
     * A resource id of 0 from FeedbackMessages means there is no message for this error, so no
     * toast is shown.
     */
    public void onEvent(OnBasketUpdateError event) {
        hideLoadingIfNeeded();
        int msgRes = FeedbackMessages.messageForBasketUpdateError(event.getInfo());
        if (msgRes != 0) {
            Toast.makeText(getActivity(), msgRes, Toast.LENGTH_LONG).show();
        }
    }

    public void onEvent(OnBasketDeleteError event) {
        hideLoadingIfNeeded();
        Toast.makeText(getActivity(), R.string.basket_delete_error_toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the product at the event's position in the suggestions adapter, opens its detail
     * screen and records a tap.
     */
    public void onEvent(OnSuggestionItemClicked event) {
        Product product = suggestionsAdapter.getItem(event.getPosition());
        Intent intent = new Intent(getActivity(), ProductDetailSwitchActivity.class);
        intent.putExtra(PRODUCT_BUNDLE, product);
        startActivity(intent);
        trackTap(product);
    }

    /**
     * Suggestions become visible only while the empty-basket view is showing; when the basket has
     * products they are loaded but stay hidden. Impressions are tracked in both cases.
     */
    private void onRecommendationSuccess(List<Product> products) {
        suggestionProducts.clear();
        suggestionProducts.addAll(products);
        suggestionsAdapter.notifyDataSetChanged();
        progressSuggestions.setVisibility(View.GONE);
        if (emptyView.getVisibility() == View.VISIBLE) {
            linearSuggestions.setVisibility(View.VISIBLE);
            suggestionsList.setVisibility(View.VISIBLE);
        } else {
            linearSuggestions.setVisibility(View.GONE);
            suggestionsList.setVisibility(View.GONE);
        }
        trackEcommImpressions(products);
    }

    /**
     * Only stops the spinner; any suggestions already loaded stay in place.
     */
    private void onRecommendationError() {
        progressSuggestions.setVisibility(View.GONE);
    }

    /**
     * Both recommendation sources share the same success and error handling.
     */
    public void onEvent(OnAddedToCartRecommendationSuccess event) {
        onRecommendationSuccess(event.getProducts());
    }

    public void onEvent(OnAddedToCartRecommendationError event) {
        onRecommendationError();
    }

    public void onEvent(OnInteractionRecommendationSuccess event) {
        onRecommendationSuccess(event.getProducts());
    }

    public void onEvent(OnInteractionRecommendationError event) {
        onRecommendationError();
    }

    /**
     * Shows the retry frame, whose image_try button leads to onTryAgain.
     */
    public void onEvent(OnNetworkError event) {
        hideLoadingIfNeeded();
        frameConnectionError.setVisibility(View.VISIBLE);
        linearSuggestions.setVisibility(View.GONE);
    }

    /**
     * After a warranty change the basket reloads the same way as in onResume, through the shipment
     * request when a zipcode is known. The dialog shown by updateProductService stays up until the
     * fetch events dismiss it.
     */
    public void onEvent(OnAddWarrantySuccess event) {
        if (!Preconditions.isNullOrEmpty(zipcode)) {
            requestShipment();
        } else {
            requestBasket();
        }
    }

    public void onEvent(OnAddWarrantyError event) {
        hideLoadingIfNeeded();
        Toast.makeText(getActivity(), R.string.add_warranty_error, Toast.LENGTH_LONG).show();
    }

    public void onEvent(OnRemoveWarrantyError event) {
        hideLoadingIfNeeded();
        Toast.makeText(getActivity(), R.string.remove_warranty_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Mirrors the add-warranty success case above.
     */
    public void onEvent(OnRemoveWarrantySuccess event) {
        if (!Preconditions.isNullOrEmpty(zipcode)) {
            requestShipment();
        } else {
            requestBasket();
        }
    }

    /**
     * Same exit as backToHome, with a tracking event sent first.
     */
    public void onEvent(OnBuyMoreClicked event) {
        TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Comprar mais produtos", "");
        startActivity(HomeActivity.returnToHomeIntent(getActivity()));
        getActivity().finish();
    }

    /**
     * SUGGESTION BLOCK
     */

    private void loadSuggestions() {
        // Users with recorded interaction get interaction-based recommendations, labelled slot
        // "PRODUCT" and bob "onebox"; other users get cart-based ones, labelled "CART" and
        // "carts". currentUser and its customer must be set, because the customer id is read
        // without a check.
        progressSuggestions.setVisibility(View.VISIBLE);

        if (StewieTrackManager.instance().hasUserInteration()) {
            slot = "PRODUCT";
            bob = "onebox";
            recommendationRequester.getInteractionBased(currentUser.getCustomer().getId());
        } else {
            slot = "CART";
            bob = "carts";
            recommendationRequester.getAddedToCartBased(currentUser.getCustomer().getId());
        }
    }

    /**
     * The list name combines the labels from loadSuggestions, giving "carts+CART" or
     * "onebox+PRODUCT".
     */
    private void trackEcommImpressions(List<Product> list) {
        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(list);
        ecommEvent.setScreenView("Carrinho-Recomendação-cross-selling");
        ecommEvent.setListName(bob + "+" + slot);
        TrackerManager.getInstance().trackCustom(getActivity(), ecommEvent);
    }

    private void trackTap(Product p) {
        TapEvent event = new TapEvent();
        event.setScreenView("Carrinho");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    /**
     * Built from the shared basket at the moment checkout starts. A shipping total that is present
     * and not judged empty by ShipmentUtils counts as charged and is also passed to trackShopping
     * as a float, so "12.50" becomes 12.5f; any other total is reported as free shipping.
     * hasZipcode ends up true exactly when zipcode is not null.
     */
    private void trackCheckoutEvent() {
        final boolean hasZipcode = true;
        Basket basket = MLApplication.getBasket();
        String shipmentPrice = basket.getTotalShippingAmount();
        CheckoutEvent event = new CheckoutEvent();
        event.setStep(1);
        event.setBasketProducts(basket.getProducts());
        event.setPrice(basket.getTotal());
        if (!Preconditions.isNullOrEmpty(shipmentPrice) && !ShipmentUtils.isShippingValueEmpty(shipmentPrice)) {
            event.setOption("Frete cobrado");
            TrackerManager.getInstance().trackShopping(getActivity(), zipcode, Float.parseFloat(shipmentPrice));
        } else {
            event.setOption("Frete grátis");
        }
        event.setHasPickupStore(selectedStore != null);
        event.setHasService(hasAnyService(basket.getProducts()));
        event.setHasZipcode(zipcode != null ? hasZipcode : false);
        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    /**
     * Returns true at the first selected add-on item of any product. Null or empty product,
     * service or item lists count as having no service.
     */
    private boolean hasAnyService(List<BasketProduct> products) {
        if (products != null && products.size() > 0) {
            for (BasketProduct p : products) {
                if (!Preconditions.isNullOrEmpty(p.getServices())) {
                    for (ProductAddon addon : p.getServices()) {
                        if (!Preconditions.isNullOrEmpty(addon.getItems())) {
                            for (ProductAddonItem item : addon.getItems()) {
                                if (item.isSelected()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * BASKET
     */

    private void checkSoldout() {
        // With out-of-stock products the removal runs first; otherwise the item count is saved and
        // checkout continues. Any exception is logged, which ends the flow at that point instead
        // of crashing the screen.
        try {
            Basket basket = MLApplication.getBasket();

            if (basket != null && basket.getOutOfStockProducts() != null && basket.getOutOfStockProducts().size() > 0) {
                removeSoldOutProducts();
            } else {
                updateProductCount();
                continueClicked();
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    /**
     * Starts checkout first, then tracks it, then posts a sticky OnBasketChanged so that
     * subscribers registering later still receive it.
     */
    private void continueClicked() {
        continueCheckout();
        TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Continuar", "Concluido");
        trackCheckoutEvent();
        EventBus.getDefault().postSticky(new OnBasketChanged());
    }

    /**
     * Rereads the stored id before fetching, so the newest stored value is used; the fetch events
     * above handle the outcome.
     */
    private void requestBasket() {
        basketId = ApplicationStore.getBasketId(getActivity());
        basketRequester.fetchBasket(basketId);
    }

    /**
     * The request, and its loading dialog, only happen when a zipcode is set. Without one,
     * checkout continues directly.
     */
    private void removeSoldOutProducts() {
        if (zipcode != null && zipcode.length() > 0) {
            showLoading();
            basketRequester.removeSoldOutProducts(basketId, zipcode);
        } else {
            continueClicked();
        }
    }

    /**
     * The list is drawn only for a basket with a non-null id and at least one product, and then
     * the empty view and suggestions are hidden. Otherwise the empty view is shown, the basket
     * selections are cleared, the stored count is set to 0, suggestions are reloaded and the view
     * event is sent once.
     */
    private void loadBasketViews() {
        if (MLApplication.getBasket() != null
                && MLApplication.getBasket().getId() != null
                && MLApplication.getBasket().getProducts() != null
                && MLApplication.getBasket().getProducts().size() > 0) {
            refreshRecycler();
            recyclerProducts.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            linearSuggestions.setVisibility(View.GONE);
        } else {
            recyclerProducts.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            linearSuggestions.setVisibility(View.VISIBLE);
            MLApplication.clearBasketSelections();
            ApplicationStore.saveBasketCount(0, getActivity());
            loadSuggestions();
            trackBasketViewed();
        }
    }

    /**
     * Attaches the basket's product list when a basket exists, even if that list is empty or null.
     * firstOpen is cleared only when an activity is attached, so a call without one does not use
     * up the single event.
     */
    private void trackBasketViewed() {
        if (getActivity() != null && firstOpen) {
            ViewBasketEvent e = new ViewBasketEvent();
            if (MLApplication.getBasket() != null) {
                e.products = MLApplication.getBasket().getProducts();
            }
            TrackerManager.getInstance().trackCustom(getActivity(), e);
            firstOpen = false;
        }
    }

    /**
     * The adapter receives the basket and zipcode as they are at creation time, and later data
     * reaches it through refreshRecycler. The fragment itself is passed as the row click listener,
     * and onClick dispatches those clicks.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        onMoreClick = new MoreClickListener();
        onCalculateShipping = new CalculateClicked();
        adapter = new BasketAdapter(getActivity(), MLApplication.getBasket(),
                zipcode, this, onMoreClick, onCalculateShipping);
        hideContinueButtonIfNeeded();
        recyclerProducts.setAdapter(adapter);
        recyclerProducts.setLayoutManager(manager);
        trackPickupStoreView();
    }

    /**
     * Sends one screen hit for each shipment package with a pickup store, so two such packages
     * give two hits.
     */
    private void trackPickupStoreView() {
        Basket basket = MLApplication.getInstance().getBasket();
        if (basket != null && Preconditions.notNullOrEmpty(basket.getShipmentPackages())) {
            for (ShipmentPackage shipmentPackage : basket.getShipmentPackages()) {
                if (shipmentPackage.hasPickupStore()) {
                    TrackerManager.getInstance().trackScreen(getActivity(), "Retira loja carrinho");
                }
            }

        }
    }

    /**
     * Recomputes the continue-button state before handing the adapter the current basket and
     * zipcode.
     */
    private void refreshRecycler() {
        hideContinueButtonIfNeeded();
        adapter.refreshBasket(MLApplication.getBasket(), zipcode);
    }

    /**
     * Hides continue when the sold-out entries are at least as many as the basket's products: 2
     * sold out of 2 hides it, 1 of 3 shows it. With no sold-out list or no products, the button is
     * shown if the adapter exists, and nothing changes when there is no basket.
     */
    private void hideContinueButtonIfNeeded() {
        Basket basket = MLApplication.getBasket();
        if (basket != null) {
            List<Basket.OutOfStockProduct> souldOutIds = basket.getOutOfStockProducts();
            List<BasketProduct> productsOnBasket = MLApplication.getBasket().getProducts();
            if (Preconditions.notNullOrEmpty(souldOutIds) && Preconditions.notNullOrEmpty(productsOnBasket)) {
                if (souldOutIds.size() >= productsOnBasket.size()) {
                    adapter.setHideContinueButton(true);
                } else {
                    adapter.setHideContinueButton(false);
                }
            } else if (adapter != null) {
                adapter.setHideContinueButton(false);
            }
        }
    }

    /**
     * Items with an id of 0 or below send nothing and show no dialog. The add-on id and the
     * product's seller form the request body, and the warranty success events then reload the
     * basket.
     */
    private void updateProductService(BasketProduct product, ProductAddonItem productAddonItem, boolean add) {
        if (productAddonItem.getId() > 0) {
            UpdateServiceBody body = new UpdateServiceBody(productAddonItem.getId(), product.getSeller());
            showLoading();
            if (add) {
                productAddonRequester.addWarranty(basketId, product.getId(), body);
            } else {
                productAddonRequester.removeWarranty(basketId, product.getId(), body);
            }
        }
    }

    /**
     * Shows the dialog before asking for shipment options for the current basket and zipcode; the
     * dialog stays until an event handler dismisses it.
     */
    private void requestShipment() {
        showLoading();
        basketRequester.getConventionalShipment(basketId, zipcode);
    }

    /**
     * zipcode may be null or empty here, as when checkout starts without a shipment lookup. The
     * store extra is added only when a store was selected.
     */
    private void continueCheckout() {
        Intent checkout = CheckoutActivity.launchIntentWithZipcode(getActivity(), basketId, zipcode);
        if (selectedStore != null) {
            checkout.putExtra("extra.store", selectedStore);
        }
        startActivity(checkout);
    }

    /**
     * Creates the dialog once per view; showLoading then reuses it for every request.
     */
    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    /**
     * The isLoading guard prevents showing the same DialogFragment instance while it is already
     * added, which would fail.
     */
    private void showLoading() {
        if (isLoading == false) {
            isLoading = true;
            progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * Uses dismissAllowingStateLoss because event handlers may run after the activity has saved
     * its state, where a plain dismiss throws. isLoading is reset only when the dialog was
     * actually added.
     */
    private void hideLoadingIfNeeded() {
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
            isLoading = false;
        }
    }

    /**
     * activateFetched applies values fetched earlier before the read, so the limit reflects the
     * last completed fetch; the long value is narrowed to int.
     */
    private void fetchRemoteConfigQuantity() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.activateFetched();
        maxProductQuantity = (int) firebaseRemoteConfig.getLong("basket_item_max_quantity");
    }

    /**
     * Handles clicks from basket rows, routed by view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_product:
                onProductClick(v);
                break;
            case R.id.button_continue:
                goToCheckoutOrLogin();
                break;
            case R.id.service_view:
                goToService(v);
                break;
        }
    }

    /**
     * The view's tag must hold a ProductAddonSelectionInfo. The service screen opens with request
     * code 159, which onActivityResult answers.
     */
    private void goToService(View v) {
        if (v.getTag() != null) {
            ProductAddonSelectionInfo info = (ProductAddonSelectionInfo) v.getTag();
            trackServiceClicked(info);
            startActivityForResult(ProductAddonHelper.getServiceIntent(getContext(), info.getProduct(), info.getService()), 159);
        }
    }

    private void trackServiceClicked(ProductAddonSelectionInfo info) {
        String action = ProductAddonHelper.getAnalyticsActionFrom(info.getService().getCategory());
        TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", action, "Selecionou");
    }

    /**
     * Builds a Product holding only the id, which is all that is passed to the detail screen here.
     */
    private void onProductClick(View v) {
        if (v.getTag() != null) {
            BasketProduct basketProduct = (BasketProduct) v.getTag();
            Product p = new Product();
            p.setId(basketProduct.getId());
            startActivity(ProductDetailSwitchActivity.launchIntent(getActivity(), p, null));
        }
    }

    /**
     * Reloads each time the screen resumes, so changes made on other screens appear; whether a
     * zipcode is known decides which request is sent.
     */
    @Override
    public void onResume() {
        if (basketId.length() > 0) {
            showLoading();
            if (Preconditions.isNullOrEmpty(zipcode)) {
                requestBasket();
            } else {
                requestShipment();
            }
        } else {
            loadBasketViews();
        }
        super.onResume();
    }

    /**
     * Sums quantities rather than counting lines, so two lines with quantities 2 and 3 save 5. A
     * basket must exist; when it has no product list, nothing is saved.
     */
    private void updateProductCount() {
        Basket basket = MLApplication.getBasket();
        if (basket.getProducts() != null) {
            int count = 0;
            for (BasketProduct p : basket.getProducts()) {
                count += p.getQuantity();
            }
            ApplicationStore.saveBasketCount(count, getActivity());
        }
    }

    /**
     * Skipped when the basket has no id; otherwise sends the removal and tracks it without waiting
     * for the result.
     */
    private void deleteProduct(BasketProduct product) {
        if (MLApplication.getBasket() != null && !Preconditions.isNullOrEmpty(MLApplication.getBasket().getId())) {
            basketRequester.removeProductFromBasket(MLApplication.getBasket().getId(), product.getId(), product.getSeller());
            trackUserRemovedFromBasket(product);
        }
    }

    /**
     * Sends a new quantity for one product and seller of the current basket, which must exist in
     * MLApplication.
     */
    public void updateProduct(String productId, Integer quantity, String sellerId) {
        basketRequester.updateProductQuantity(MLApplication.getBasket().getId(), productId, quantity, sellerId);
    }

    /**
     * Only products with basic information are tracked. The event carries the final price, which
     * is set last. Variation values are joined with "-", so "Azul" and "P" become "Azul-P".
     */
    private void trackUserRemovedFromBasket(BasketProduct basketProduct) {
        if (basketProduct.getBasicInformation() != null) {
            Product product = new Product();
            product.setId(basketProduct.getId());
            product.setTitle(basketProduct.getBasicInformation().getName());
            product.setPrice(basketProduct.getPrice());
            product.setBrand(basketProduct.getBasicInformation().getBrand());
            product.setReference(basketProduct.getBasicInformation().getReference());
            product.setQuantity(basketProduct.getQuantity());
            List<String> variations = new ArrayList<>();
            if (basketProduct.getBasicInformation().getVariations() != null) {
                for (BasketProduct.BasicInformation.Variation variation : basketProduct.getBasicInformation().getVariations()) {
                    variations.add(variation.getValue());
                }
            }
            product.setVariation(TextUtils.join("-", variations));
            product.setPrice(basketProduct.getFinalPrice());
            RemoveFromCartEvent event = new RemoveFromCartEvent();
            event.setScreenView("Carrinho");
            event.addProduct(product);
            TrackerManager.getInstance().trackCustom(getActivity(), event);
        }
    }

    /**
     * Holds the product of the row whose popup menu was opened.
     */
    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private BasketProduct product;

        public MenuItemClickListener(BasketProduct product) {
            this.product = product;
        }

        /**
         * Returns true for every item, marking the click as handled.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_remove:
                    deleteProduct(product);
                    TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Produto", "Remover");
                    break;
                // For a product not yet marked favorite, it saves a wishlist entry locally using
                // the first seven characters of the id, appends the product on the server, then
                // removes it from the basket. A favorite product is only tracked. The id needs at
                // least seven characters for the substring call.
                case R.id.action_wish:
                    TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Produto", "Favoritar | " + product.getId() + " - " + product.getBasicInformation().getName());
                    if (!product.isFavorite()) {
                        WishlistManager.instance().saveWishlistProduct(
                                new WishlistProduct(product.getBasicInformation().getName(),
                                        product.getId().substring(0, 7),
                                        product.getPrice())
                        );
                        wishlistRequester.appendProduct(product);
                        deleteProduct(product);
                    }
                    break;
                // The dialog is limited to the maximum read from remote config.
                case R.id.action_quantity:
                    quantityDialog = BasketQuantityDialogFragment.newInstance(product, maxProductQuantity);
                    quantityDialog.show(getChildFragmentManager(), "quantityDialog");
                    TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Produto", "Quantidade");
                    break;
            }
            return true;
        }
    }

    /**
     * Expects the clicked view's tag to hold its row's BasketProduct, and binds a new menu
     * listener to that product.
     */
    public class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Header", "Editar");
            BasketProduct product = (BasketProduct) v.getTag();
            PopupMenu popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.inflate(R.menu.menu_product_basket);
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(product));
            popupMenu.show();
        }
    }

    /**
     * Each click builds a new dialog and rebinds the three fields to its views, so the fields
     * refer to the latest dialog.
     */
    public class CalculateClicked implements View.OnClickListener {

        @Bind(R.id.button_ok)
        AppCompatButton buttonOk;

        @Bind(R.id.button_cancel)
        AppCompatButton buttonCancel;

        @Bind(R.id.edit_zipcode)
        EditText editZipcode;

        @Override
        public void onClick(View v) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.calculate_delivery_dialog);
            dialog.setTitle("");
            TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Calcular frete", "Ok");

            ButterKnife.bind(this, dialog);
            // The mask formats input as five digits, a dash and three digits.
            TextWatcher zipCodeMask = Mask.insert("#####-###", editZipcode);
            editZipcode.addTextChangedListener(zipCodeMask);

            buttonCancel.setOnClickListener(BasketFragmentCalculateClickedLambda1.create(dialog));
            buttonOk.setOnClickListener(BasketFragmentCalculateClickedLambda2.create(this, dialog));
            editZipcode.setOnFocusChangeListener(BasketFragmentCalculateClickedLambda3.create(this));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        }

        /**
         * Closes the dialog without touching zipcode.
         */
        static void handleFirstClick(Dialog dialog, View view) {
            dialog.dismiss();
        }

        /**
         * Strips the dash from the masked text, so "12345-678" becomes "12345678". zipcode is
         * assigned before the check, so an empty entry also clears an earlier zipcode; that case
         * keeps the dialog open with a toast, while any other value closes it and requests
         * shipment.
         */
        void handleSecondClick(Dialog dialog, View view) {
            zipcode = editZipcode.getText().toString().replace("-", "");
            if (!Preconditions.isNullOrEmpty(zipcode)) {
                dialog.dismiss();
                requestShipment();
            } else {
                Toast.makeText(getActivity(), R.string.basket_empty_zipcode, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Tracks only when the field loses focus, marking that the zipcode was filled in.
         */
        void handleFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                TrackerManager.getInstance().trackEvent(getActivity(), "Carrinho", "Calcular frete", "preenchimento cep");
            }
        }
    }
}
