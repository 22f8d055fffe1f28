/*
 * Gson wrapper that maps the objects array onto a list of categories; the list stays null when the
 * key is absent.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Category;

import java.util.List;

public class CategoryPayload {
    @SerializedName("objects")
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
