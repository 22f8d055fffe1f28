package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * This class has the one and only purpose of offer an object for
 * gson to parse a list of products.
 *
 */

public class ProductsPayload {

    /**
     * Products sit under "objects"; null if the key is absent.
     */
    @SerializedName("objects")
    List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

}
