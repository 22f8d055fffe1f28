/*
 * Keeps two lists of string ids, one for products and one for their sellers, that are suggested
 * for purchase. Both lists start empty rather than null. The getters hand out the live lists, so
 * callers can add to them directly, and the setters replace the list objects outright.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que contem a lista de Produto, Seller do produto general a ser comprado(sugerido)
 */

public class ProductsSuggestionsToBuy {

    private List<String> productsIdsToBuy;

    private List<String> productsSellerIdsToBuy;

    public ProductsSuggestionsToBuy() {
        this.productsIdsToBuy = new ArrayList<>();
        this.productsSellerIdsToBuy = new ArrayList<>();
    }

    public List<String> getProductsIdsToBuy() {
        return productsIdsToBuy;
    }

    /**
     * Accepts null, after which getProductsIdsToBuy returns null instead of an empty list.
     */
    public void setProductsIdsToBuy(List<String> productsIdsToBuy) {
        this.productsIdsToBuy = productsIdsToBuy;
    }

    public List<String> getProductsSellerIdsToBuy() {
        return productsSellerIdsToBuy;
    }

    public void setProductsSellerIdsToBuy(List<String> productsSellerIdsToBuy) {
        this.productsSellerIdsToBuy = productsSellerIdsToBuy;
    }
}
