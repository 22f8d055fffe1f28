/*
 * Zips a regular and a favorite category payload into one list. Favorites come first, with one
 * blank Category on each side, followed by the regular categories. A null payload or an empty list
 * is skipped, so if both are missing the result is an empty list.
 */
package com.brasanor.mlapp.networking.rx;

import com.brasanor.mlapp.legacy.bean.Category;
import com.brasanor.mlapp.networking.payloads.CategoryPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;

public class CategoriesResultsZipper implements Func2<CategoryPayload, CategoryPayload, List<Category>> {

    @Override
    public List<Category> call(CategoryPayload categoryPayload, CategoryPayload favoriteCategoryPayload) {
        List<Category> categories = new ArrayList<>();

        if (favoriteCategoryPayload != null) {
            List<Category> favorites = favoriteCategoryPayload.getCategories();
            if (Preconditions.notNullOrEmpty(favorites)) {
                // The blank entries are added only when favorites exist. For example, 2 favorites
                // and 5 categories give 1+2+1+5 = 9 items.
                categories.add(new Category());
                categories.addAll(favorites);
                categories.add(new Category());
            }
        }

        if (categoryPayload != null) {
            if (Preconditions.notNullOrEmpty(categoryPayload.getCategories())) {
                categories.addAll(categoryPayload.getCategories());
            }
        }

        return categories;
    }
}
