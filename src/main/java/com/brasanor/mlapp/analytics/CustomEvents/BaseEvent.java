/*
 * Holds the data that every tracking event shares. A subclass supplies its tracking type in one of
 * two ways: it sets the protected field in its constructor, or it overrides getTrackingType().
 * Products can be given as a whole list or added one at a time.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * What every tracked event carries: its tracking type (set by each subclass, or given by its
 * overridden getter), the screen it was seen on and the products it concerns.
 */
public class BaseEvent {

    protected TrackingType trackingType;
    protected String screenView;
    protected List<Product> products;

    public TrackingType getTrackingType() {
        return trackingType;
    }

    public String getScreenView() {
        return screenView;
    }

    public void setScreenView(String screenView) {
        this.screenView = screenView;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * The list is created on the first add, so an event that never gets products still returns
     * null from getProducts(). After setProducts(), additions go into the caller's own list, since
     * the reference is stored as given.
     */
    public void addProduct(Product product) {
        if (products == null) {
            products = new ArrayList<>();
        }
        products.add(product);
    }
}
