/*
 * Groups ProductAddonItem entries under one category string; both fields are private and exposed
 * through getters only.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;
import java.util.List;

public class ProductAddon implements Serializable {
    private String category;
    private List<ProductAddonItem> items;

    public String getCategory() {
        return category;
    }

    public List<ProductAddonItem> getItems() {
        return items;
    }
}
