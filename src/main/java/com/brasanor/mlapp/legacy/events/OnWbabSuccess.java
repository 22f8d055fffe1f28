/*
 * Event object wrapping the list of Product from its constructor, returned as the same reference
 * by getProducts.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class OnWbabSuccess {

    private List<Product> products;

    public OnWbabSuccess(List<Product> products) {
        this.products =  products;
    }

    public List<Product> getProducts() {
        return products;
    }
}
