/*
 * Reports user interactions to tracking endpoints. Most methods build a request body, call ApiGee
 * with a JSON content type and enqueue the call with a new StewieTrackersListener, so the replies
 * are handled outside this class. The recommendation-view methods instead send a plain GET to a
 * given URL through OkHttp inside an Rx Observable and only log the outcome with Timber.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.StewieTrackersListener;
import com.brasanor.mlapp.networking.payloads.output.MergeUserBody;
import com.brasanor.mlapp.networking.payloads.output.PushReceivedBody;
import com.brasanor.mlapp.networking.payloads.output.UserAddedToCartBody;
import com.brasanor.mlapp.networking.payloads.output.UserBoughtBody;
import com.brasanor.mlapp.networking.payloads.output.UserViewedProductBody;
import com.brasanor.mlapp.networking.rx.RxUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Sends the user interaction tracking calls.
 */
public class UserInteractionsRequester {

    /**
     * Passed as the content-type argument on every ApiGee tracking call.
     */
    private static final String FORCED_CONTENT_TYPE = "application/json";
    private ApiGee api;

    public UserInteractionsRequester(ApiGee api) {
        this.api = api;
    }

    /**
     * Sends the customer ID, product ID and price; customer and product must be non-null because
     * their getters are called directly.
     */
    public void trackUserViewed(Customer customer, Product product) {
        final UserViewedProductBody body = UserViewedProductBody.newBuilder()
                .customerId(customer.getId())
                .productId(product.getId())
                .productPrice(product.getPrice())
                .build();

        final StewieTrackersListener listener = new StewieTrackersListener();
        final Call<Void> call = api.trackUserViewed(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    /**
     * Same body fields as trackUserViewed, sent to the add-to-cart endpoint.
     */
    public void trackUserAddedToCart(Customer customer, Product product) {
        final StewieTrackersListener listener = new StewieTrackersListener();
        final UserAddedToCartBody requestParam = UserAddedToCartBody.newBuilder()
                .customerId(customer.getId())
                .productId(product.getId())
                .productPrice(product.getPrice())
                .build();
        final Call<Void> call = api.trackUserAddedToCart(FORCED_CONTENT_TYPE, requestParam);
        call.enqueue(listener);
    }

    /**
     * The body is built by the caller and sent as it is.
     */
    public void trackUserBought(UserBoughtBody body) {
        final StewieTrackersListener listener = new StewieTrackersListener();
        final Call<Void> call = api.trackUserBought(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    /**
     * Pairs the temporary and the final customer ID in one MergeUserBody for the recommendations
     * merge endpoint.
     */
    public void merge(String tempCustomerId, String customerId) {
        final StewieTrackersListener listener = new StewieTrackersListener();
        final MergeUserBody body = new MergeUserBody(tempCustomerId, customerId);
        final Call<Void> call = api.mergeUsersForRecommendations(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    /**
     * fromCallable runs callBob only once subscribed, with threading set by
     * RxUtils.applySchedulers(); the URL is the product's recommendation-track URL, and the
     * outcome is only logged.
     */
    public void trackUserViewRecommendation(Product product){
        Observable.fromCallable(() -> {
            return this.callBob(product.getAsRecommendationTrackURL());
        }).compose(RxUtils.applySchedulers())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                    Timber.i("BobTracking -> onCompleted");
                }
                @Override
                public void onError(Throwable e) {
                    // Receives exceptions other than IOException, such as OkHttp rejecting a
                    // malformed URL in Request.Builder.url.
                    Timber.e(e.getMessage());
                }
                @Override
                public void onNext(Boolean done) {
                    Timber.i("BobTracking -> done == " + done);
                }
            });
    }

    /**
     * Same as the product overload, but the URL is supplied directly.
     */
    public void trackUserViewRecommendation(String recommendation){
        Observable.fromCallable(() -> {
            return this.callBob(recommendation);
        }).compose(RxUtils.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        Timber.i("BobTracking -> onCompleted");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e.getMessage());
                    }
                    @Override
                    public void onNext(Boolean done) {
                        Timber.i("BobTracking -> done == " + done);
                    }
                });
    }

    /**
     * Performs a blocking GET and returns false only when execute throws IOException; any HTTP
     * status, error codes included, counts as true because the response is only logged through
     * toString.
     */
    private Boolean callBob(String url) {
        Boolean isCalled = true;
        // A new client is built for each tracking call.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Timber.d("BobTracking -> " + client.newCall(request).execute().toString());
        } catch (IOException e) {
            isCalled = false;
            Timber.e(e.getMessage());
        }
        return isCalled;
    }

    /**
     * Sends the push-received body unchanged to the recommendation push endpoint.
     */
    public void trackPushReceived(PushReceivedBody object) {
        final StewieTrackersListener listener = new StewieTrackersListener();
        final Call<Void> call = api.trackRecommendationPushReceived(FORCED_CONTENT_TYPE, object);
        call.enqueue(listener);
    }
}
