/*
 * Reads subcategories from a JSON response: the full list from "objects", an optional featured
 * list from "featured", and the parent id from "meta.parent_id".
 */
package com.brasanor.mlapp.networking.payloads;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Subcategory;

import java.util.List;

public class SubcategoryPayload {
    @SerializedName("meta")
    private Metadata metadata;

    @SerializedName("featured")
    @Nullable
    List<Subcategory> featuredSubcategies;

    @SerializedName("objects")
    List<Subcategory> allSubcategories;

    public List<Subcategory> getAllSubcategories() {
        return allSubcategories;
    }

    public List<Subcategory> getFeaturedSubcategies() {
        return featuredSubcategies;
    }

    /**
     * Dereferences metadata directly, so the response must carry a meta object for this call to
     * return a value.
     */
    public String getParentId() {
        return metadata.parent;
    }

    static class Metadata {
        @SerializedName("parent_id") String parent;
    }
}
