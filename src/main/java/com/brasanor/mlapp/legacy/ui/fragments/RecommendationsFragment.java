/*
 * Shows the personalized recommendation list and keeps it filled. On resume it reads the last
 * known location with a one-second limit and asks the requester for recommendations, with or
 * without that location. Results, errors and wishlist replies come back as EventBus events, which
 * are handled only between onResume and onPause. Scrolling near the end requests the next batch,
 * which is appended. Favorite toggles update the local wishlist and the remote one. Each loaded
 * batch is reported as list impressions, named by strategy and user slot.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.BuildConfig;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.legacy.bean.MultipleItemsRecommendation;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.RecommendationStrategy;
import com.brasanor.mlapp.legacy.bean.StreamRecommendation;
import com.brasanor.mlapp.legacy.bean.TrendRecommendation;
import com.brasanor.mlapp.legacy.events.OnEndlessStreamSuggestionsLoaded;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnFullWishlistSuccess;
import com.brasanor.mlapp.legacy.events.OnHomeRecommendationsError;
import com.brasanor.mlapp.legacy.events.OnHomeRecommendationsLoaded;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.activities.EndlessRecyclerScrollListener;
import com.brasanor.mlapp.legacy.ui.adapters.RecommendationsAdapter;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.OASAPI;
import com.brasanor.mlapp.networking.requesters.RecommendationsRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RecommendationsFragment extends BaseFragment {
    /**
     * List names for impression tracking, used for strategies that carry no trend type.
     */
    private static final String BOB_LIVE_STREAM = "live-stream";
    private static final String BOB_LOST_BASKET = "lost-in-basket";
    private static final String BOB_SIMILARS = "similars";

    /**
     * These views are filled by the generated binder's bind and set to null by its unbind.
     */
    @Bind(R.id.recyclerview_recommendations) RecyclerView recommendationsView;
    @Bind(R.id.loading_recommendations) ProgressBar loadingBar;
    @Bind(R.id.connection_error_view) FrameLayout frameConnectionError;

    private RecommendationsAdapter adapter;

    /**
     * This holds the last location received. It persists across resumes, so done() can reuse an
     * earlier value when no new one arrives.
     */
    private Location location;

    @Override protected int getLayoutResource() {
        return R.layout.fragment_recommendations;
    }

    RecommendationsRequester recommendationsRequester;
    WishlistRequester wishlistRequester;

    /**
     * Both requesters are built once per fragment instance from the application's core component.
     * They must exist before onResume triggers any fetch.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        OASAPI oasapi = MLApplication.get().coreComponent().oasAPI();
        wishlistRequester = new WishlistRequester(apigee);
        recommendationsRequester = new RecommendationsRequester(apigee, oasapi);
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * The fetch starts before the fragment registers on the bus, and updateWishlist's reply
     * arrives as OnFullWishlistSuccess.
     */
    @Override public void onResume() {
        super.onResume();
        requestPersonalizedSuggestions();
        EventBus.getDefault().register(this);
        updateWishlist();
    }

    /**
     * Unregistering here stops events posted while paused from reaching this fragment and its
     * views. This keeps one register per resume.
     */
    @Override public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * A home load replaces the whole list by clearing it before adding, then hides the spinner.
     */
    public void onEvent(OnHomeRecommendationsLoaded event) {
        List<Recommendation> stream = event.getRecommendations();
        adapter.clear();
        adapter.addRecommendations(stream);
        recommendationsView.setVisibility(View.VISIBLE);
        hideLoading();
        trackEcommImpressions(stream);
    }

    /**
     * An endless-scroll batch is appended to the existing items and leaves the loading bar
     * untouched.
     */
    public void onEvent(OnEndlessStreamSuggestionsLoaded event) {
        List<Recommendation> stream = event.getRecommendations();
        adapter.addRecommendations(stream);
        recommendationsView.setVisibility(View.VISIBLE);
        trackEcommImpressions(stream);
    }

    /**
     * The list is left as it was. Only a short message is shown and the spinner is hidden.
     */
    public void onEvent(OnHomeRecommendationsError event) {
        Toast.makeText(getActivity(), "Houve um erro ao\nbuscar as recomendações", Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    private void setupRecyclerView() {
        recommendationsView.setVisibility(View.VISIBLE);
        adapter = new RecommendationsAdapter(getActivity());
        LinearLayoutManager mngr = new LinearLayoutManager(getActivity());
        recommendationsView.setLayoutManager(mngr);
        // When the scroll listener detects the end, it calls fetchMore. Results come back as
        // OnEndlessStreamSuggestionsLoaded.
        recommendationsView.addOnScrollListener(new EndlessRecyclerScrollListener(mngr){
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                Timber.i("FETCH MORE -> PAGE = " + page);
                fetchMore(page);
            }
        });
        recommendationsView.setAdapter(adapter);
    }

    private void fetchMore(int page) {
        requestStream();
    }

    /**
     * Each call issues exactly one fetch. An emitted location is stored first, and completion then
     * runs done(). A failure, or no answer within one second, ends in the error branch, which
     * fetches without a location. Rx never delivers both completion and error.
     */
    @SuppressLint("MissingPermission") private void requestPersonalizedSuggestions() {
        ReactiveLocationProvider provider = new ReactiveLocationProvider(getActivity().getApplicationContext());
        provider.getLastKnownLocation()
                .timeout(1, TimeUnit.SECONDS, Observable.error(new RuntimeException()) , AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lastKnownLocation -> saveCurrentLocation(lastKnownLocation),
                        throwable -> {
                            Timber.e(throwable.getMessage());
                            recommendationsRequester.fetchPersonalRecommendations(null);
                        }, () -> done());
    }

    void done() {
        // A null location, or a latitude or longitude equal to Float.MIN_VALUE, is treated as
        // unknown. In those cases the fetch goes out without a location.
        if (location != null && ! (location.getLatitude() == Float.MIN_VALUE || location.getLongitude() == Float.MIN_VALUE)) {
            recommendationsRequester.fetchPersonalRecommendations(location);
        } else {
            recommendationsRequester.fetchPersonalRecommendations(null);
        }
    }

    void saveCurrentLocation(Location lastKnowLocation) {
        location = lastKnowLocation;

        // getContext() is null when the fragment is detached. The location is still kept in the
        // field, only the store write is skipped.
        if (getContext() != null) {
            ApplicationStore.saveLocation(location, getContext());
        }
    }

    private void requestStream() {
        recommendationsRequester.fetchNextRecommendations();
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    public void onEvent(OnFullWishlistSuccess event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The first seven characters of the product id serve as the wishlist key, so "1234567-AB"
     * becomes "1234567". Ids shorter than seven characters make substring throw. The local
     * wishlist is always updated. The remote update is sent only when the requester exists.
     */
    public void onEvent(OnFavoriteButtonClicked event) {
        Product product = event.getProduct();
        trackBookmarked(product);
        if (event.getFavorite()) {
            WishlistManager.instance().saveWishlistProduct(new WishlistProduct(product.getTitle(),
                    product.getId().substring(0, 7), product.getPrice()));

            if (wishlistRequester != null) {
                wishlistRequester.appendProduct(event.getProduct());
            }
        } else {
            WishlistManager.instance().removeWishlistProduct(product.getId().substring(0, 7));
            if (wishlistRequester != null) {
                wishlistRequester.deleteProduct(event.getProduct().getId().substring(0, 7));
            }
        }
    }

    /**
     * Two events are recorded per toggle: a generic screen event, and a bookmark event that
     * carries the product.
     */
    private void trackBookmarked(Product p) {
        TrackerManager.getInstance().trackEvent(getContext(), "Pra Você", "favoritar", "");

        BookmarkedEvent event = new BookmarkedEvent("home_recommendations");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getContext(), event);
    }

    @Nullable @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A network error swaps the list for the error frame, whose retry image is wired to
     * onTryAgain.
     */
    public void onEvent(OnNetworkError event) {
        hideLoading();
        frameConnectionError.setVisibility(View.VISIBLE);
        recommendationsView.setVisibility(View.GONE);
    }

    /**
     * Retrying hides the error frame and restarts the location lookup and fetch. The list becomes
     * visible again only when a load event arrives.
     */
    @OnClick(R.id.image_try) void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);
        requestPersonalizedSuggestions();
    }

    /**
     * Recommendations with no list name or no products are left untracked.
     */
    private void trackEcommImpressions(List<Recommendation> recommendations) {
        for (Recommendation recommendation : recommendations) {
            List<Product> products = getRecommendationProducts(recommendation);
            String listName = getRecommendationName(recommendation);
            if (listName != null && products != null && products.size() > 0) {
                trackRecommendation(products, listName);
            }
        }
    }

    /**
     * Only stream recommendations (both products of their pair) and multiple-item recommendations
     * yield products. Any other type returns an empty list, which trackEcommImpressions skips.
     */
    private List<Product> getRecommendationProducts(Recommendation recommendation) {
        List<Product> products = new ArrayList<>();
        if (recommendation instanceof StreamRecommendation) {
            StreamRecommendation str = (StreamRecommendation) recommendation;
            Pair<Product, Product> pair = str.getProducts();
            products.add(pair.first);
            products.add(pair.second);
        } else if (recommendation instanceof MultipleItemsRecommendation) {
            MultipleItemsRecommendation multiple = (MultipleItemsRecommendation) recommendation;
            products.addAll(multiple.getProducts());
        }
        return products;
    }

    /**
     * Trend recommendations are named by their trend type, whatever their strategy. Other
     * strategies map to the constants, and anything unmapped gives null, so it is not tracked.
     */
    private String getRecommendationName(Recommendation recommendation) {
        RecommendationStrategy strategy = recommendation.getStrategy();
        String name;
        if (recommendation instanceof TrendRecommendation) {
            name = ((TrendRecommendation) recommendation).getTrendType();
        } else {
            switch (strategy) {
                case SIMILARS:
                    name = BOB_SIMILARS;
                    break;
                case LOST_IN_BASKET:
                    name = BOB_LOST_BASKET;
                    break;
                case STREAM:
                    name = BOB_LIVE_STREAM;
                    break;
                default:
                    name = null;
            }
        }
        return name;
    }

    /**
     * The list name joins strategy and slot, for example "similars+HOME" for a signed-in user on a
     * release build.
     */
    private void trackRecommendation(List<Product> products, String listName) {
        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(products);
        ecommEvent.setScreenView("Pra Você");
        ecommEvent.setListName(listName + "+" + getSlot());
        TrackerManager.getInstance().trackCustom(getActivity(), ecommEvent);
    }

    private void updateWishlist() {
        if (wishlistRequester != null) {
            wishlistRequester.requestFullList();
        }
    }

    /**
     * Non-release builds always report "VALIDATION". Release builds report "ANON_HOME" for guest
     * users and "HOME" for everyone else.
     */
    private String getSlot() {
        ApplicationUser user = UserManager.instance().getCurrentUser();

        if (!BuildConfig.BUILD_TYPE.equals("release")) {
            return "VALIDATION";
        }

        return user.getStatus() == ApplicationUser.Status.GUEST ? "ANON_HOME" : "HOME";
    }
}
