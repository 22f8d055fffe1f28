/*
 * Builds recommendation and nearby-store queries for the ApiGee and OASAPI clients and sends them.
 * The home path zips five sources into one list and reports the outcome on the default EventBus,
 * while the product, cart and order-history lookups each enqueue a Retrofit call whose listener
 * handles the reply. Home, trends and stream queries use the customer captured at construction
 * plus a slot worked out from the current user's status at call time; the per-product lookups take
 * the customer ID as an argument instead. Paging state for the endless stream lives in currentPage
 * and only grows.
 */
package com.brasanor.mlapp.networking.requesters;

import android.location.Location;

import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.events.OnHomeRecommendationsError;
import com.brasanor.mlapp.legacy.events.OnHomeRecommendationsLoaded;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.OASAPI;
import com.brasanor.mlapp.networking.listeners.AddedToCartRecommendationListener;
import com.brasanor.mlapp.networking.listeners.CrosssellingRecommendationListener;
import com.brasanor.mlapp.networking.listeners.EndlessStreamListener;
import com.brasanor.mlapp.networking.listeners.InteractionRecommendationListener;
import com.brasanor.mlapp.networking.listeners.SimilarRecommendationListener;
import com.brasanor.mlapp.networking.listeners.WhoBoughtAlsoBoughtListener;
import com.brasanor.mlapp.networking.payloads.CartRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.CrosssellingRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.InteractionRecommendationPayload;
import com.brasanor.mlapp.networking.payloads.ProductsPayload;
import com.brasanor.mlapp.networking.payloads.SimilarRecommendationsPayload;
import com.brasanor.mlapp.networking.payloads.WhoBoughtAlsoBoughtPayload;
import com.brasanor.mlapp.networking.rx.HomeResultsZipper;
import com.brasanor.mlapp.networking.rx.RxUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

@SuppressWarnings("unused")
public class RecommendationsRequester {

    /**
     * Fixed slot names for the per-product, cart and order-history lookups; the home, trends and
     * stream queries compute their slot in getSlot instead.
     */
    private static final String ORDER_HISTORY = "ORDER_HISTORY";
    private static final String SLOT_CART = "CART";
    private static final String SLOT_PRODUCT = "PRODUCT";

    /**
     * Page and result sizes sent as the limit or related_limit query values; these boxed Integers
     * go straight into the Object-valued argument maps.
     */
    private static final Integer TRENDS_LIMIT = 6;
    private static final Integer BOB_RELATED_LIMIT = 6;
    private static final Integer ENDLESS_STREAM_LIMIT = 20;
    private static final Integer RECOMMENDATION_DEFAULT_LIMIT = 16;

    /**
     * Near-store search settings: radius 5000, type_id 1 and one store per query. FIXED_RETRYS is
     * the count passed to retry, so a failed personalized or banner request is resubscribed once
     * before its error moves on.
     */
    private static final int DEFAULT_SEARCH_RADIUS = 5000;
    private static final int DEFAULT_LIMIT = 1;
    private static final int STORE_TYPE = 1;
    private static final int FIXED_RETRYS = 1;

    /**
     * Customer read from UserManager when the requester is built; later changes of the current
     * user are not seen by the home and stream arguments.
     */
    private Customer customer;
    private ApiGee apiGee;
    /**
     * Last page requested by the endless stream; it is incremented before each request, so the
     * first call sends page 1 and the second sends page 2.
     */
    private int currentPage = 0;
    private OASAPI oasAPI;

    /**
     * Reads the current user's customer immediately, so UserManager must already hold a current
     * user when the requester is built.
     */
    public RecommendationsRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
        customer = UserManager.instance().getCurrentUser().getCustomer();
    }

    /**
     * Also stores the OASAPI client that supplies the home banners.
     */
    public RecommendationsRequester(ApiGee apiGee, OASAPI oasAPI) {
        this.apiGee = apiGee;
        this.oasAPI = oasAPI;
        customer = UserManager.instance().getCurrentUser().getCustomer();
    }

    /**
     * Zips trends, personalized recommendations, near stores, banners and day offers into a single
     * list and posts one home event once all of them have finished.
     */
    public void fetchPersonalRecommendations(Location location) {

        // Collects every non-null item emitted after flattening; it is local to this call, so
        // separate fetches never share results.
        final List<Recommendation> recommendations = new ArrayList<>();

        // Without a location the near-stores slot is filled with RxUtils.nullable(), so zip still
        // receives five sources.
        final Observable nearStoresObservable = location == null ?
                RxUtils.nullable() :
                apiGee.nearStores(buildNearStoreArguments(location.getLatitude(), location.getLongitude(), DEFAULT_LIMIT))
                        .compose(RxUtils.applyErrorHandler());

        // zip waits for one item from each of the five sources and passes them to
        // HomeResultsZipper, whose result is treated as a list: concatMap emits its elements in
        // order, null elements are dropped, and each remaining element becomes one onNext.
        Observable.zip(
                apiGee.trendsRecommendations(buildTrendsArguments())
                        .compose(RxUtils.applyErrorHandler()),
                apiGee.personalizedRecommendations(buildCustomArguments())
                        .retry(FIXED_RETRYS)
                        .compose(RxUtils.applyErrorHandler()),
                nearStoresObservable,
                oasAPI.getBanners().retry(FIXED_RETRYS).compose(RxUtils.applyErrorHandler()),
                apiGee.getDayOffers().compose(RxUtils.applyErrorHandler()),
                new HomeResultsZipper()).compose(RxUtils.applyErrorHandler())
                .compose(RxUtils.applySchedulers())
                .concatMap(results -> Observable.from((List) results))
                .filter(recommendation -> recommendation != null)
                .subscribe(new Observer<Recommendation>() {

                    // Runs once the flattened stream ends; an empty collection is reported as an
                    // error, so a completed fetch posts exactly one of the two events.
                    @Override
                    public void onCompleted() {
                        if (Preconditions.isNullOrEmpty(recommendations)) {
                            EventBus.getDefault().post(new OnHomeRecommendationsError());
                        } else {
                            EventBus.getDefault().post(new OnHomeRecommendationsLoaded(recommendations));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error reaching the subscriber discards the items already collected
                        // and posts only the error event.
                        EventBus.getDefault().post(new OnHomeRecommendationsError());
                    }

                    @Override
                    public void onNext(Recommendation recommendation) {
                        recommendations.add(recommendation);
                    }
                });
    }

    /**
     * Advances the page before building the arguments, then enqueues the stream call;
     * EndlessStreamListener handles the reply.
     */
    public void fetchNextRecommendations() {
        currentPage++;
        Map<String, Object> arguments = buildStreamArguments();

        Call<ProductsPayload> recommendationCall = apiGee.streamRecommendations(arguments);
        recommendationCall.enqueue(new EndlessStreamListener());
    }

    private Map<String, Object> buildStreamArguments() {
        Map<String, Object> args = new HashMap<>();
        args.put("customer_id", customer.getId());
        args.put("limit", ENDLESS_STREAM_LIMIT);
        args.put("page", currentPage);
        args.put("slot", getSlot());
        return args;
    }

    /**
     * Arguments for personalized recommendations: priority_cart is always true and related_limit
     * is 6.
     */
    private Map<String, Object> buildCustomArguments() {
        Map<String, Object> args = new HashMap<>();
        args.put("customer_id", customer.getId());
        args.put("priority_cart", true);
        args.put("related_limit", BOB_RELATED_LIMIT);
        args.put("slot", getSlot());
        return args;
    }

    private Map<String, Object> buildTrendsArguments() {
        Map<String, Object> args = new HashMap<>();
        args.put("customer_id", customer.getId());
        args.put("limit", TRENDS_LIMIT);
        args.put("slot", getSlot());
        return args;
    }

    /**
     * The limit comes from the caller; fetchPersonalRecommendations passes DEFAULT_LIMIT, so a
     * single store is requested.
     */
    private Map<String, Object> buildNearStoreArguments(double latitude, double longitude, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("type_id", STORE_TYPE);
        params.put("radius", DEFAULT_SEARCH_RADIUS);
        params.put("limit", limit);
        return params;
    }

    /**
     * Reads the current user on every call, so a guest gets ANON_HOME and any other status gets
     * HOME, matching whoever is logged in at request time rather than the cached customer.
     */
    private String getSlot() {
        final String returnSlot;
        ApplicationUser currentUser = UserManager.instance().getCurrentUser();
        if (!"release".equals("release")) {
            returnSlot = "VALIDATION";
        } else if (currentUser.getStatus() == ApplicationUser.Status.GUEST) {
            returnSlot = "ANON_HOME";
        } else {
            returnSlot = "HOME";
        }
        return returnSlot;
    }

    /**
     * Product-page lookup: sends the given customer and product IDs with slot PRODUCT and limit
     * 16; SimilarRecommendationListener handles the reply.
     */
    public void getSimilar(String customerId, String productId) {
        final Call<SimilarRecommendationsPayload> recommendationCall = apiGee.getSimilarRecommendation(buildRecommendationArgumentsWithProduct
                (customerId, productId, SLOT_PRODUCT));
        recommendationCall.enqueue(new SimilarRecommendationListener());
    }

    /**
     * Same query as getSimilar, sent to the cross-selling endpoint and handled by its own
     * listener.
     */
    public void getCrossselling(String customerId, String productId) {
        final Call<CrosssellingRecommendationPayload> recommendationCall = apiGee.getCrossselingRecommendation(buildRecommendationArgumentsWithProduct
                (customerId, productId, SLOT_PRODUCT));
        recommendationCall.enqueue(new CrosssellingRecommendationListener());
    }

    /**
     * No product ID here; only customer, limit 16 and slot PRODUCT are sent.
     */
    public void getInteractionBased(String customerId) {
        final Call<InteractionRecommendationPayload> recommendationCall = apiGee.getInteractionRecommendation(buildRecommendationArguments(customerId, SLOT_PRODUCT));
        recommendationCall.enqueue(new InteractionRecommendationListener());
    }

    /**
     * Uses slot CART instead of PRODUCT, with the same limit of 16.
     */
    public void getAddedToCartBased(String customerId) {
        final Call<CartRecommendationPayload> recommendationCall = apiGee.getAddedToCartRecommendations(buildRecommendationArguments(customerId, SLOT_CART));
        recommendationCall.enqueue(new AddedToCartRecommendationListener());
    }

    /**
     * Uses slot ORDER_HISTORY together with the product ID.
     */
    public void getWhoBoughtAlsoBought(String customerId, String productId) {
        final Map<String, Object> query = buildRecommendationArgumentsWithProduct(customerId, productId, ORDER_HISTORY);
        final Call<WhoBoughtAlsoBoughtPayload> recommendationCall = apiGee.getWhoBoughtAlsoBought(query);
        recommendationCall.enqueue(new WhoBoughtAlsoBoughtListener());
    }

    /**
     * Build the params needed to query GEE for bob
     *
     * @param customer : customer id of the customer that is requesting the information
     * @param productId : product id related to the query
     * @param slot : recommendation slot
     *
     * @return a mapping of all params that are needed by bob
     */
    private Map<String, Object> buildRecommendationArgumentsWithProduct(String customer, String productId, String slot) {
        final Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customer);
        params.put("product_id", productId);
        params.put("limit", RECOMMENDATION_DEFAULT_LIMIT);
        params.put("slot", slot);
        return params;
    }

    /**
     * Build the params needed to query GEE for bob
     *
     * @param customer : customer id of the customer that is requesting the information
     * @param slot : recommendation slot
     *
     * @return a mapping of all params that are needed by bob
     */
    private Map<String, Object> buildRecommendationArguments(String customer, String slot) {
        final Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customer);
        params.put("limit", RECOMMENDATION_DEFAULT_LIMIT);
        params.put("slot", slot);
        return params;
    }
}
