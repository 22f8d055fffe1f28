/*
 * A fact sheet row holding a key string and a value string.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet;

public class FactSheetKeyValueViewModel extends FactSheetViewModel {
    private String key;
    private String value;

    /**
     * Returns 2, which tells this row apart from a section's 0 when callers switch on getType.
     */
    @Override
    public int getType() {
        return SHEET_KEY_VALUE;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public FactSheetKeyValueViewModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
