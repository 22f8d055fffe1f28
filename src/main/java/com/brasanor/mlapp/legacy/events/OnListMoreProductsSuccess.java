/*
 * Bundles a product list with total record and page counts, a next string and start and end
 * prices, all fixed at construction and read back through getters.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * Sent when more products are listed.
 */
public class OnListMoreProductsSuccess {

    /**
     * Stored as passed with no range check, so zero or negative counts reach receivers unchanged.
     */
    private int totalRecords;
    private int pagesCount;
    private String next;
    /**
     * Prices are floats rather than exact decimals, so they may carry binary rounding error.
     */
    private float startPrice;
    private float endPrice;
    private List<Product> products;

    public OnListMoreProductsSuccess(int totalRecords,
                                     int pagesCount,
                                     String next,
                                     float startPrice,
                                     float endPrice,
                                     List<Product> products) {

        this.totalRecords = totalRecords;
        this.pagesCount = pagesCount;
        this.next = next;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        // Same list reference as passed; no copy is made.
        this.products = products;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public String getNext() {
        return next;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public float getEndPrice() {
        return endPrice;
    }

    public List<Product> getProducts() {
        return products;
    }
}
