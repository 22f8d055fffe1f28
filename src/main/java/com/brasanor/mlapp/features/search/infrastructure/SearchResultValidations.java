/*
 * Rejects null results and those whose name Preconditions.isNullOrEmpty flags, so no blank keyword
 * becomes a suggestion.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import com.brasanor.mlapp.legacy.bean.AutocompleteResult;
import com.brasanor.mlapp.utils.Preconditions;

public class SearchResultValidations {

    public static boolean validate(final AutocompleteResult autocomplete) {
        return autocomplete != null && !Preconditions.isNullOrEmpty(autocomplete.name);
    }
}
