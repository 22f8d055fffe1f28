/*
 * Static helper that builds one new CategoryItemWrapper per category, in list order, for the
 * departments list.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import com.brasanor.mlapp.legacy.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the categories for the expandable departments list, in their order.
 */
public final class CategoryWrappersUtils {

    private CategoryWrappersUtils() {
    }

    public static List<CategoryItemWrapper> wrapAll(List<Category> categories) {
        List<CategoryItemWrapper> wrappers = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null.
        if (categories != null) {
            for (Category category : categories) {
                wrappers.add(new CategoryItemWrapper(category));
            }
        }
        return wrappers;
    }
}
