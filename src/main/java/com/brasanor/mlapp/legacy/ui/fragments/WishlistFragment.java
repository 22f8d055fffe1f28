/*
 * Shows a paged list of wishlist products in a RecyclerView with pull-to-refresh, driven by
 * EventBus events. Requests go out through a WishlistRequester built in onActivityCreated, and
 * results come back as onEvent calls only while the fragment is between onStart and onStop. The
 * products list is owned here and shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged. Removing an item goes through a confirm dialog that stores the chosen
 * product in productToRemove, then deletes it and reloads the whole list.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnDeleteWishlistItemError;
import com.brasanor.mlapp.legacy.events.OnDeleteWishlistItemSuccess;
import com.brasanor.mlapp.legacy.events.OnGetWishlistError;
import com.brasanor.mlapp.legacy.events.OnGetWishlistSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnWishlistItemClicked;
import com.brasanor.mlapp.legacy.ui.activities.EndlessRecyclerScrollListener;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.adapters.WishlistAdapter;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WishlistFragment extends BaseFragment {

    @Bind(R.id.empty_wishlist) View blankstateView;
    @Bind(R.id.connection_error_view) FrameLayout frameConnectionError;
    @Bind(R.id.recycler_wishlist) RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;

    /**
     * Null until onActivityCreated; each request path checks for null, so a pull or scroll before
     * then sends nothing.
     */
    WishlistRequester wishlistRequester;

    private boolean isLoading;
    /**
     * The adapter reads this same list instance, so clear and addAll mutate it in place rather
     * than replacing it.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Paging cursor from the last successful response; whether it is null decides how the next
     * batch is tracked.
     */
    private String next;
    private Toolbar toolbar;
    private WishlistAdapter wishlistAdapter;
    /**
     * Set by a heart tap or by a tap on an item with no image, and read by onConfirmDialogRemove
     * when either dialog is confirmed.
     */
    private Product productToRemove;
    private ConfirmDialogFragment confirmDialogFragment;
    private Customer customer;
    private ConfirmDialogFragment confirmUnavailableFragment;

    public static WishlistFragment create() {
        return new WishlistFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wishlist;
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View view) {
        frameConnectionError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loadWishlist();
    }

    @OnClick(R.id.button_home)
    void goToHome(View view) {
        // Finishing the hosting activity after starting home means back does not return to this
        // screen.
        startActivity(HomeActivity.returnToHomeIntent(getActivity()));
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dialogs are built here, before any load, so later click events find them set.
        setupDialogs();

        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        wishlistRequester = new WishlistRequester(apigee);

        // loadWishlist clears and sends the request, then showLoading starts the spinner that the
        // success or error events stop.
        loadWishlist();
        showLoading();
    }

    @Override
    public void onStart() {
        // Registered only between onStart and onStop, so responses posted while stopped are not
        // delivered to this fragment.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onConfirmDialogRemove() {
        // Both dialogs share one listener, so after starting the delete this dismisses whichever
        // of them is showing.
        removeProduct(productToRemove.getId());

        if (confirmDialogFragment.isVisible()) {
            confirmDialogFragment.dismissAllowingStateLoss();
        }
        if (confirmUnavailableFragment.isVisible()) {
            confirmUnavailableFragment.dismissAllowingStateLoss();
        }
    }

    public void onEvent(OnDeleteWishlistItemError event) {
        Toast.makeText(getActivity(), R.string.wishlist_remove_error, Toast.LENGTH_LONG).show();
        hideLoading();
    }

    /**
     * A delete empties the list and fetches it again instead of removing one row locally; the
     * reload's success event refills it.
     */
    public void onEvent(OnDeleteWishlistItemSuccess event) {
        products.clear();
        wishlistAdapter.notifyDataSetChanged();
        if (wishlistRequester != null) wishlistRequester.requestWishlist();
    }

    public void onEvent(OnGetWishlistSuccess event) {
        swipeRefresh.setRefreshing(false);
        blankstateView.setVisibility(View.GONE);
        // While next is null the batch is tracked as a list impression; once a cursor has been
        // stored, each further batch also logs a lazy-loading count.
        if (next == null) {
            trackEcommImpressions(event.getProducts());
        } else {
            trackLazyEcommImpressions(event.getProducts());
        }
        next = event.getNext();
        // Appends rather than replaces, so batches accumulate; loadWishlist is where the list is
        // reset.
        products.addAll(event.getProducts());
        wishlistAdapter.notifyDataSetChanged();
    }

    public void onEvent(OnGetWishlistError event) {
        swipeRefresh.setRefreshing(false);
        // The empty state appears only when nothing is loaded, so a failed further batch keeps
        // rows already shown.
        if (Preconditions.isNullOrEmpty(products)) {
            blankstateView.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    public void onEvent(OnWishlistItemClicked event) {
        final int position = event.getPosition();
        // Ignores stale positions, e.g. a click for row 5 arriving after a reload shrank the list
        // to 3 items.
        if (position < 0 || position >= products.size()) {
            return;
        }
        final Product product = products.get(position);
        // A product with no image is treated as unavailable: instead of opening details, the user
        // is offered its removal.
        if (product.getImage() != null) {
            startActivity(ProductDetailSwitchActivity.launchIntent(getActivity(), product, null));
            trackTap(product);
        } else {
            productToRemove = product;
            confirmUnavailableFragment.show(getFragmentManager(), ConfirmDialogFragment.TAG_CONFIRM);
        }
    }

    public void onEvent(OnNetworkError event) {
        swipeRefresh.setRefreshing(false);

        // Swaps the list for the error frame; onTryAgain swaps them back.
        frameConnectionError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        hideLoading();
    }

    private void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    private void hideLoading() {
        // Besides stopping the spinner, this turns off the swipe gesture, which
        // setupRefreshableLayout turned on.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(false);
    }

    private void setupViews() {
        setupRecyclerView();
        setupRefreshableLayout();
    }

    private void setupRefreshableLayout() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.lochmara));
        // A pull reuses loadWishlist, so the list is cleared before the request goes out.
        swipeRefresh.setOnRefreshListener(this::loadWishlist);
        swipeRefresh.setEnabled(true);
    }

    /**
     * Clearing here also notifies the adapter, so the old rows go away until the next success
     * fills the list again.
     */
    final void loadWishlist() {
        products.clear();
        // The adapter is created in setupRecyclerView from onViewCreated; the check covers a call
        // made before that.
        if (wishlistAdapter != null) wishlistAdapter.notifyDataSetChanged();
        if (wishlistRequester != null) wishlistRequester.requestWishlist();
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter is handed this fragment's own products list, so it shows whatever the
        // fragment adds or clears.
        wishlistAdapter = new WishlistAdapter(getActivity(), products, new OnHeartClickListener());
        recyclerView.setAdapter(wishlistAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // When EndlessRecyclerScrollListener calls onLoadMore, its page and count arguments are
        // ignored and loadMore simply asks the requester for the following batch.
        recyclerView.addOnScrollListener(new EndlessRecyclerScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                WishlistFragment.this.loadMore();
            }
        });
    }

    private void loadMore() {
        if (wishlistRequester != null) {
            wishlistRequester.requestMoreWishlist();
            // The spinner is shown only when a request was actually sent.
            showLoading();
        }
    }

    private void removeProduct(final String productId) {
        if (wishlistRequester != null) {
            wishlistRequester.deleteProduct(productId);
            showLoading();
        }
    }

    /**
     * Kept as an inner class so it can read products and set productToRemove on the enclosing
     * fragment.
     */
    public class OnHeartClickListener implements View.OnClickListener {
        public OnHeartClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The clicked view's tag is read as its row position; the check skips the dialog for
            // an empty list or a position past the end, e.g. tag 4 with 4 products.
            final int position = (int) view.getTag();
            if (products != null && products.size() > 0 && position < products.size()) {
                productToRemove = products.get(position);
                confirmDialogFragment.show(getFragmentManager(), ConfirmDialogFragment.TAG_CONFIRM);
            }
        }
    }

    private void trackTap(Product p) {
        TapEvent event = new TapEvent();
        // Tap, list and lazy-loading tracking all use the same fixed screen label.
        event.setScreenView("Favoritos");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    private void trackEcommImpressions(List<Product> products) {
        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(products);
        ecommEvent.setScreenView("Favoritos");
        ecommEvent.setListName("Favoritos");
        TrackerManager.getInstance().trackCustom(getActivity(), ecommEvent);
    }

    private void trackLazyEcommImpressions(List<Product> products) {
        // Logs the batch size as the event label, e.g. "10" for ten products, then also tracks the
        // batch as a normal list impression.
        TrackerManager.getInstance().trackEvent(getActivity(), "Favoritos", "Lazy Loading", String.valueOf(products.size()));
        trackEcommImpressions(products);
    }

    private void setupDialogs() {
        // One listener serves both dialogs, so confirming either one calls onConfirmDialogRemove.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onConfirmDialogRemove();
        confirmDialogFragment = ConfirmDialogFragment.newInstance(R.string.wishlist_remove_confirm, onClickListener);
        // The unavailable dialog gets an extra string resource next to its message, while the
        // remove dialog gets only a message.
        confirmUnavailableFragment = ConfirmDialogFragment.newInstance(R.string.wishlist_unavailable_text,
                R.string.wishlist_unavailable_delete, onClickListener);
    }
}
