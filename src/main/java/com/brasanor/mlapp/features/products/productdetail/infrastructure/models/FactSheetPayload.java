/*
 * Ties a SKU to its fact sheet sections and an optional warning.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import android.support.annotation.Nullable;

import java.util.List;

@SuppressWarnings("unused")
public class FactSheetPayload {
    public String sku;
    public List<FactSheetHierarchyPayload> sheet;
    /**
     * Nullable is only a hint, so a missing warning key leaves this field null.
     */
    @Nullable public FactSheetWarningPayload warning;
}
