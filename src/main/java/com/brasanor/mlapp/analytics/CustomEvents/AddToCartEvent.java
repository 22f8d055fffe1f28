/*
 * Carries the data of an add-to-cart analytics event. The origin is fixed at construction, the
 * one-click and cross-selling flags are set afterwards, and the tracking type is preset to
 * ADD_TO_CART.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class AddToCartEvent extends BaseEvent {

    /**
     * Both flags stay false until their setters run, so an unset flag reads the same as an
     * explicit false.
     */
    private boolean oneClick;
    private String origin;
    private boolean crosselling;

    public AddToCartEvent(String origin) {
        this.origin = origin;
        trackingType = TrackingType.ADD_TO_CART;
    }

    public void setOneClick(boolean oneClick) {
        this.oneClick = oneClick;
    }

    public boolean isOneClick() {
        return oneClick;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isCrosselling() {
        return crosselling;
    }

    public void setCrosselling(boolean crosselling) {
        this.crosselling = crosselling;
    }
}
