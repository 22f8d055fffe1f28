/*
 * A Category with three extra fields that have setters only, so they stay false or null until code
 * run after parsing fills them. id and name are inherited.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * A subcategory of a department; the parent and the featured flag are set after loading (see
 * RequestSubcategoriesListener).
 */
public class Subcategory extends Category {

    private boolean featured;
    /**
     * Copies of a parent's id and name, set one at a time; nothing here keeps the two consistent
     * with each other.
     */
    private String parentId;
    private String parentName;

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
