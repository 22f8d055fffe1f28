/*
 * Sends wishlist requests to the ApiGee service. Each method builds a Retrofit call and enqueues
 * it with a new listener, so results reach the listeners asynchronously and nothing is returned
 * here. The customer id is read from the current user on every call. Paging is kept in the page
 * field: requestWishlist resets it, and requestMoreWishlist advances it.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.AppendWishlistProductListener;
import com.brasanor.mlapp.networking.listeners.DeleteWishlistProductListener;
import com.brasanor.mlapp.networking.listeners.MergeWishlistListener;
import com.brasanor.mlapp.networking.listeners.RequestFullWishlistListener;
import com.brasanor.mlapp.networking.listeners.RequestWishlistListener;
import com.brasanor.mlapp.networking.payloads.FullWishlistPayload;
import com.brasanor.mlapp.networking.payloads.WishlistPayload;
import com.brasanor.mlapp.networking.payloads.output.MergeWishlistBody;
import com.brasanor.mlapp.networking.payloads.output.WishlistBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class WishlistRequester {

    private static final String FORCED_CONTENT_TYPE = "application/json";
    /**
     * Page size sent with both the first-page and the later-page list requests.
     */
    public static final int LIMIT = 15;
    /**
     * Last page number requested. It starts at 0, so calling requestMoreWishlist before
     * requestWishlist asks for page 1.
     */
    private int page;

    private ApiGee apiGee;

    public WishlistRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void requestWishlist() {
        RequestWishlistListener listener = new RequestWishlistListener();
        // Reset so the next requestMoreWishlist asks for page 2. The first-page call itself sends
        // no page argument.
        page = 1;

        final Call<WishlistPayload> call = apiGee.getWishlist(FORCED_CONTENT_TYPE, getCustomerId(), LIMIT);
        call.enqueue(listener);
    }

    public void requestMoreWishlist() {
        RequestWishlistListener listener = new RequestWishlistListener();
        // Incremented before the call. After requestWishlist, successive calls request pages 2, 3,
        // 4 and so on.
        page++;

        final Call<WishlistPayload> call = apiGee.getWishlist(FORCED_CONTENT_TYPE, getCustomerId(), LIMIT, page);
        call.enqueue(listener);
    }

    public void deleteProduct(String productId) {
        DeleteWishlistProductListener listener = new DeleteWishlistProductListener();
        // Only the first seven characters of the id are sent. An id shorter than seven throws
        // StringIndexOutOfBoundsException before anything is enqueued.
        final Call<Void> call = apiGee.deleteWishlistProduct(getCustomerId(), productId.substring(0, 7));
        call.enqueue(listener);
    }

    public void merge(String tempCustomerId, String newId) {
        MergeWishlistListener listener = new MergeWishlistListener();
        // The temporary customer id addresses the request, and the new id travels in the body; the
        // current user is not consulted here.
        final Call<Void> call = apiGee.mergeWishlist(FORCED_CONTENT_TYPE, tempCustomerId, new MergeWishlistBody(newId));
        call.enqueue(listener);
    }

    public void requestFullList() {
        RequestFullWishlistListener listener = new RequestFullWishlistListener();

        final Call<FullWishlistPayload> call = apiGee.getFullWishlist(FORCED_CONTENT_TYPE, getCustomerId());
        call.enqueue(listener);
    }

    public void appendProduct(Product product) {
        AppendWishlistProductListener listener = new AppendWishlistProductListener();

        List<WishlistProduct> products = new ArrayList<>();
        // Same seven-character cut as deleteProduct, applied to the product id before it is added.
        products.add(new WishlistProduct(product.getTitle(), product.getId().substring(0, 7), product.getPrice()));

        WishlistBody body = new WishlistBody(getCustomerId(), products);

        final Call<Void> call = apiGee.createWishlist(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    public void appendProduct(String productId, String title, float price) {
        AppendWishlistProductListener listener = new AppendWishlistProductListener();

        List<WishlistProduct> products = new ArrayList<>();
        // Unlike the other two overloads, the id is used exactly as passed, with no truncation.
        products.add(new WishlistProduct(title, productId, price));

        WishlistBody body = new WishlistBody(getCustomerId(), products);

        final Call<Void> call = apiGee.createWishlist(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    public void appendProduct(BasketProduct product) {
        AppendWishlistProductListener listener = new AppendWishlistProductListener();

        List<WishlistProduct> products = new ArrayList<>();
        products.add(new WishlistProduct(product.getBasicInformation().getName(), product.getId().substring(0, 7), product.getPrice()));

        WishlistBody body = new WishlistBody(getCustomerId(), products);

        final Call<Void> call = apiGee.createWishlist(FORCED_CONTENT_TYPE, body);
        call.enqueue(listener);
    }

    private String getCustomerId() {
        // Each link in this chain must be non-null, or a NullPointerException is thrown before any
        // call is built.
        return UserManager.instance().getCurrentUser().getCustomer().getId();
    }
}
