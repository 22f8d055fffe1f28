package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.Store;

import java.util.List;

/**
 * A simple wrapper to represent the API response when the user asks for details of a product.
 * It basically holds the detailed product info, plus a list of similar products.
 *
 */
public class ProductDetailPayload {

    /**
     * Product detail plus the optional lists; any list missing from the JSON is null.
     */
    private ProductDetail product;
    @SerializedName("similar")
    private List<Product> similars;
    @SerializedName("cross_selling")
    private List<Product> crosssellings;
    private List<Store> stores;
    /**
     * Null when the response has no "pickup_store" object, so check before calling hasPickupStore.
     */
    @SerializedName("pickup_store")
    private PickupStorePayload pickupStore;

    public ProductDetail getProduct() {
        return product;
    }

    public List<Product> getSimilars() {
        return similars;
    }

    public List<Product> getCrosssellings() {
        return crosssellings;
    }

    public List<Store> getStores() {
        return stores;
    }

    public PickupStorePayload getPickupStore() {
        return pickupStore;
    }

    /**
     * Non-static inner class, filled by Gson from the "pickup_store" object.
     */
    public class PickupStorePayload{

        @SerializedName("has_pickup_store")
        boolean hasPickupStore;

        public boolean hasPickupStore(){
            return hasPickupStore;
        }

    }
}
