/*
 * Gson target for a product listing: the products and selection arrays, the brand facets, and a
 * meta object with paging and the price range. The paging and price getters read straight from
 * meta, so the reply must contain meta before any of them is called.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Brand;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class ListProductsPayload {

    @SerializedName("objects")
    List<Product> products;

    @SerializedName("selection")
    List<Product> selections;

    @SerializedName("facets")
    Facet facets;

    private Meta meta;

    public int getTotalRecords() {
        return meta.totalRecords;
    }

    public int getPages() {
        return meta.pages;
    }

    public String getNext() {
        return meta.next;
    }

    public float getStartPrice() {
        return meta.startPrice;
    }

    public float getEndPrice() {
        return meta.endPrice;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Product> getSelections() {
        return selections;
    }

    public Facet getFacets() {
        return facets;
    }

    /**
     * pages and next keep their JSON names, while the other three fields map from snake_case keys.
     */
    static class Meta {
        @SerializedName("total_records")
        int totalRecords;
        private int pages;
        private String next;
        @SerializedName("price_start")
        float startPrice;
        @SerializedName("price_end")
        float endPrice;
    }

    /**
     * Public so that callers can read the brand list returned by getFacets.
     */
    public static class Facet {

        @SerializedName("brand")
        List<Brand> brands;

        public List<Brand> getBrands() {
            return brands;
        }
    }
}
