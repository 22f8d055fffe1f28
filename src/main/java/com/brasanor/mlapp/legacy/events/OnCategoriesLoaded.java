/*
 * Carries the loaded category list; the reference is stored at construction and returned as-is by
 * getCategories.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Category;

import java.util.List;

public class OnCategoriesLoaded {

    private List<Category> categories;

    public OnCategoriesLoaded(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
