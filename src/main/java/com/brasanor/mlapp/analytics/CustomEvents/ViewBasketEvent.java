package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.legacy.bean.BasketProduct;

import java.util.List;

/**
 * Sets no tracking type here; products is a public field, null unless assigned.
 */
public class ViewBasketEvent extends BaseEvent {

    public List<BasketProduct> products;

}
