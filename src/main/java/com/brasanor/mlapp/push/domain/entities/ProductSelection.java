/*
 * Holds a selection id and its product ids, storing and returning the given list itself.
 */
package com.brasanor.mlapp.push.domain.entities;

import java.util.List;

/**
 * Overrides no equals or hashCode, so notifications holding it compare selections by identity.
 */
public class ProductSelection {
    String selectionId;
    List<String> productsIds;

    public ProductSelection(String selectionId,  List<String> productsIds) {
        this.selectionId = selectionId;
        this.productsIds = productsIds;
    }

    public String getSelectionId() {
        return this.selectionId;
    }


    public List<String> getProductsIds() {
        return this.productsIds;
    }
}
