/*
 * Wraps a Category as a parent row for the expandable RecyclerView library and exposes the held
 * subcategories as its children. Callers set the load state and the expanded flag; nothing in this
 * class changes either of them by itself.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brasanor.mlapp.legacy.bean.Category;
import com.brasanor.mlapp.legacy.bean.Subcategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A category row of the expandable departments list, with its subcategories once they are loaded
 * and the state of that load.
 */
public class CategoryItemWrapper implements ParentListItem {

    /**
     * The wrapper starts at NONE and moves only through setState.
     */
    public enum ItemState {
        NONE, LOADING, LOADED
    }

    private final Category category;
    /**
     * Returned as the child list without copying, so later additions appear in it directly.
     */
    private final List<Subcategory> subcategories = new ArrayList<>();
    private ItemState state = ItemState.NONE;
    private boolean expanded;

    public CategoryItemWrapper(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public ItemState getState() {
        return state;
    }

    public void setState(ItemState state) {
        this.state = state;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Adds the subcategories not held yet, so passing the same list again adds nothing.
     */
    public void addSubcategories(List<Subcategory> toAdd) {
        for (Subcategory subcategory : toAdd) {
            // Duplicates are judged by Subcategory.equals, and each check scans the whole list.
            if (!subcategories.contains(subcategory)) {
                subcategories.add(subcategory);
            }
        }
    }

    @Override
    public List<?> getChildItemList() {
        return subcategories;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Rows always start collapsed; the expanded field is kept separately and is not consulted
        // here.
        return false;
    }
}
