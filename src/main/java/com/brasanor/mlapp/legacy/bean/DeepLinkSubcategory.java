/*
 * An immutable pair of category and subcategory ids taken from a deep link. It is Serializable, so
 * it can be put in an intent or bundle for the screen that lists the subcategory's products.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * Data of a deep link to the products of a subcategory.
 */
public class DeepLinkSubcategory implements Serializable {

    private final String categoryId;
    private final String subcategoryId;

    public DeepLinkSubcategory(String categoryId, String subcategoryId) {
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }
}
