/*
 * Event object holding the clicked entry typed as Category, not Subcategory, set once and read via
 * getSubcategory.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Category;

public class OnSubcategoryItemClicked {
    private Category subcategory;

    public OnSubcategoryItemClicked(Category subcategory) {
        this.subcategory = subcategory;
    }

    public Category getSubcategory() {
        return subcategory;
    }
}
