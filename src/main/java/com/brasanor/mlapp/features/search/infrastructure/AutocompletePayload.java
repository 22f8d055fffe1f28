/*
 * Gson maps the response's "objects" array into results, which stays null if that field is
 * missing.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.AutocompleteResult;

import java.util.List;

public class AutocompletePayload {
    @SerializedName("objects")
    List<AutocompleteResult> results;

    public List<AutocompleteResult> getResults() {
        return results;
    }
}
