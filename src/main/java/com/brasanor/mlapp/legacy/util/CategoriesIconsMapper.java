/*
 * Lookup from a department's category id to a drawable resource, filled in the private
 * constructor. Each call to create() builds a new table.
 */
package com.brasanor.mlapp.legacy.util;

import android.support.annotation.DrawableRes;

import com.brasanor.mlapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the icon of a department by its category id; other departments get the generic icon.
 */
public class CategoriesIconsMapper {

    private final Map<String, Integer> icons = new HashMap<>();

    private CategoriesIconsMapper() {
        icons.put("ED", R.drawable.ic_category_appliances);
        icons.put("EP", R.drawable.ic_category_small_appliances);
        icons.put("TE", R.drawable.ic_category_phones);
        icons.put("IN", R.drawable.ic_category_computers);
        icons.put("TV", R.drawable.ic_category_tv);
        icons.put("MO", R.drawable.ic_category_furniture);
    }

    public static CategoriesIconsMapper create() {
        return new CategoriesIconsMapper();
    }

    @DrawableRes
    public int iconForCategoryId(String categoryId) {
        // The id is upper-cased before the lookup, so "tv" and "Tv" both match "TV". Null or an
        // unlisted id falls back to the default icon, never 0.
        Integer icon = categoryId == null ? null : icons.get(categoryId.toUpperCase());
        return icon != null ? icon : R.drawable.ic_category_default;
    }
}
