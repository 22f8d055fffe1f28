/*
 * Event object pairing a list of Store with a MapProduct; both are set together in the constructor
 * and read through separate getters without copying.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.MapProduct;
import com.brasanor.mlapp.legacy.bean.Store;

import java.util.List;

public class OnStoresSuccess {

    private List<Store> mStores;
    private MapProduct mProduct;

    public OnStoresSuccess(List<Store> stores, MapProduct product) {
        mStores = stores;
        mProduct = product;
    }

    public List<Store> getStores() {
        return mStores;
    }

    public MapProduct getProduct() {
        return mProduct;
    }
}
