/*
 * Shipping-estimate event tracked as ESTIMATE_SHIPPING. It holds a reference to the basket being
 * estimated, which stays null until setBasket is called.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.Basket;

public class EstimateShippingEvent extends BaseEvent {

    private Basket basket;

    public EstimateShippingEvent() {
        trackingType = TrackingType.ESTIMATE_SHIPPING;
    }

    public Basket getBasket() {
        return basket;
    }

    public void setBasket(Basket basket) {
        this.basket = basket;
    }
}
