/*
 * Sends basket changes and shipping lookups to the ApiGee service. Most methods enqueue one
 * Retrofit call with a matching listener and return at once. The update method and both add
 * methods first read the partner id from the last partnership info and send it with the body.
 * getConventionalShipment instead subscribes to an Observable, stores the returned basket on
 * MLApplication and reports the outcome through EventBus events.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.OnFetchBasketShippingWithStoresError;
import com.brasanor.mlapp.legacy.events.OnFetchBasketWithShippingSuccess;
import com.brasanor.mlapp.legacy.events.OnRestError;
import com.brasanor.mlapp.legacy.storage.ExternalConfigManager;
import com.brasanor.mlapp.legacy.storage.PartnershipController;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.BasketAddProductListener;
import com.brasanor.mlapp.networking.listeners.ClearSoldoutsListener;
import com.brasanor.mlapp.networking.listeners.FetchBasketListener;
import com.brasanor.mlapp.networking.listeners.RemoveFromBasketListener;
import com.brasanor.mlapp.networking.listeners.UpdateBasketItemsListener;
import com.brasanor.mlapp.networking.payloads.BasketPayload;
import com.brasanor.mlapp.networking.payloads.output.BasketAddProductBody;
import com.brasanor.mlapp.networking.payloads.output.BasketUpdateProductBody;
import com.brasanor.mlapp.networking.payloads.output.RemoveBasketProductBody;
import com.brasanor.mlapp.networking.rx.RxUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

public class BasketRequester {

    private static final int APP_STORE_ID = 200;
    /**
     * Quantity sent for every item added by either addProductToBasket method;
     * updateProductQuantity is the only method here that sends a caller-chosen quantity.
     */
    private static final int ONE_PRODUCT = 1;
    ApiGee apiGee;

    public BasketRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void fetchBasket(String basketId) {
        Call<BasketPayload> call = apiGee.fetchBasketById(basketId);
        call.enqueue(new FetchBasketListener());
    }

    /**
     * The partner id is turned into a String for this body, while the add methods pass it as an
     * int. The chained lookup throws if getLastInfo() returns null.
     */
    public void updateProductQuantity(String basketId, String productId, int quantity, String sellerId) {
        int partnerId = PartnershipController.instance().getLastInfo().getId();
        BasketUpdateProductBody body = new BasketUpdateProductBody(quantity, sellerId, String.valueOf(partnerId));
        Call<Void> call = apiGee.updateBasketItems(basketId, productId, body);
        call.enqueue(new UpdateBasketItemsListener());
    }

    public void removeProductFromBasket(String basketId, String productId, String sellerId) {
        Call<Void> call = apiGee.removeProductFromBasket(basketId, productId, new RemoveBasketProductBody(sellerId));
        call.enqueue(new RemoveFromBasketListener());
    }

    public void removeSoldOutProducts(String basketId, String zipcode) {
        Call<Void> call = apiGee.removeSoldOutsFromBasket(basketId, zipcode);
        call.enqueue(new ClearSoldoutsListener());
    }

    public void addProductToBasket(String basketId, String productId, String sellerId) {
        int partnerId = PartnershipController.instance().getLastInfo().getId();
        List<BasketAddProductBody.Item> items = new ArrayList<>();
        items.add(new BasketAddProductBody.Item(productId, ONE_PRODUCT, sellerId));

        BasketAddProductBody body = new BasketAddProductBody(items, partnerId);
        Call<Void> call = apiGee.addProductToBasket(basketId, body);
        call.enqueue(new BasketAddProductListener());
    }

    /**
     * Builds one request for many products. productIds and productSellerIds are read by the same
     * index, so the seller list must be aligned with the id list and at least as long. Ids that
     * are blank after trimming are skipped along with their seller. For example, ids ["10", " ",
     * "12"] with sellers ["a", "b", "c"] give items (10, 1, a) and (12, 1, c). If every id is
     * blank, the request still goes out with an empty item list, and a null id throws on trim.
     */
    public void addProductToBasket(String basketId,
                                   List<String> productIds,
                                   List<String> productSellerIds) {
        int partnerId = PartnershipController.instance().getLastInfo().getId();
        List<BasketAddProductBody.Item> items = new ArrayList<>();

        BasketAddProductBody body;
        for (int i = 0; i < productIds.size(); i++) {
            if (productIds.get(i).trim().length() > 0) {
                items.add(new BasketAddProductBody.Item(productIds.get(i), ONE_PRODUCT, productSellerIds.get(i)));
            }
        }

        body = new BasketAddProductBody(items, partnerId);
        Call<Void> call = apiGee.addProductToBasket(basketId, body);
        call.enqueue(new BasketAddProductListener());
    }

    /**
     * Asks for the basket with conventional shipping for a zipcode, passing whether pickup stores
     * are enabled in the stored external config.
     */
    public void getConventionalShipment(String basketId, String zipcode) {
        boolean pickupStore = ExternalConfigManager.instance().hasPickupStoreEnabled();
        Observable<BasketPayload> observable = apiGee.getConventionalShipment(basketId, zipcode, pickupStore);
        observable.compose(RxUtils.<BasketPayload>applySchedulers())
                .compose(RxUtils.<BasketPayload>applyErrorHandler())
                .subscribe(new Observer<BasketPayload>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new OnRestError());
                    }

                    @Override
                    public void onNext(BasketPayload basketPayload) {
                        // A payload with a basket replaces the app-wide basket before the success
                        // event is posted, so subscribers that read MLApplication see the new one.
                        // A missing payload or basket posts the stores error event instead, while
                        // a failed request goes to onError and posts a generic rest error.
                        if (basketPayload != null && basketPayload.getBasket() != null) {
                            MLApplication.setBasket(basketPayload.getBasket());
                            EventBus.getDefault().post(new OnFetchBasketWithShippingSuccess(basketPayload.getBasket()));
                        } else {
                            EventBus.getDefault().post(new OnFetchBasketShippingWithStoresError());
                        }
                    }
                });
    }
}
