/*
 * Describes one checkout step for analytics, tracked as CHECKOUT. It records the step number, the
 * chosen option, a price, the basket products and three flags for service, zip code and pickup
 * store. The constructor only fixes the tracking type, so every other field keeps its default
 * until the matching setter runs.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.BasketProduct;

import java.util.List;

public class CheckoutEvent extends BaseEvent {

    /**
     * Zero until setStep is called, so an unset step cannot be told apart from an explicit step 0.
     */
    private int step;
    private String option;
    private float price;
    private List<BasketProduct> basketProducts;
    /**
     * The three flags default to false, and their getters use a has prefix instead of is.
     */
    private boolean hasService;
    private boolean hasZipcode;
    private boolean hasPickupStore;

    public List<BasketProduct> getBasketProducts() {
        return basketProducts;
    }

    public void setBasketProducts(List<BasketProduct> products) {
        this.basketProducts = products;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public CheckoutEvent() {
        trackingType = TrackingType.CHECKOUT;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }

    public boolean hasService() {
        return hasService;
    }

    public void setHasService(boolean hasService) {
        this.hasService = hasService;
    }

    public boolean hasZipcode() {
        return hasZipcode;
    }

    public void setHasZipcode(boolean hasZipcode) {
        this.hasZipcode = hasZipcode;
    }

    public boolean hasPickupStore() {
        return hasPickupStore;
    }

    public void setHasPickupStore(boolean hasPickupStore) {
        this.hasPickupStore = hasPickupStore;
    }

}
