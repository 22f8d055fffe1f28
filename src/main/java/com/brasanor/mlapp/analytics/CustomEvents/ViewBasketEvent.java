package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.BasketProduct;

import java.util.List;

/**
 * Tracked as VIEW_BASKET; products is a public field, null unless assigned.
 */
public class ViewBasketEvent extends BaseEvent {

    public List<BasketProduct> products;

    public ViewBasketEvent() {
        trackingType = TrackingType.VIEW_BASKET;
    }

}
