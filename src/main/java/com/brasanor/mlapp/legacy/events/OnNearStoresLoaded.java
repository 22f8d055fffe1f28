/*
 * Holds a list of near stores in a package-access field, also readable through the getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.NearStore;

import java.util.List;

public class OnNearStoresLoaded {

    List<NearStore> nearStores;

    public OnNearStoresLoaded(List<NearStore> nearStores) {
        this.nearStores = nearStores;
    }

    public List<NearStore> getNearStores() {
        return nearStores;
    }
}
