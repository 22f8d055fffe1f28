/*
 * Event object bundling two Subcategory lists, subcategories and featured, with the parent's
 * String id and int position, all set once by the single constructor and read through getters.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Subcategory;

import java.util.List;

public class OnSubcategoriesLoaded {

    private List<Subcategory> subcategories;
    private List<Subcategory> featured;
    private String parentId;
    /**
     * OnSubCategoriesError carries only this same int, without parentId.
     */
    private int parentPosition;

    public OnSubcategoriesLoaded(List<Subcategory> subcategories, List<Subcategory> featured, String parentId, int parentPosition) {
        this.subcategories = subcategories;
        this.featured = featured;
        this.parentId = parentId;
        this.parentPosition = parentPosition;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

    public List<Subcategory> getFeatured() {
        return featured;
    }

    public String getParentId() {
        return parentId;
    }

    public int getParentPosition() {
        return parentPosition;
    }
}
