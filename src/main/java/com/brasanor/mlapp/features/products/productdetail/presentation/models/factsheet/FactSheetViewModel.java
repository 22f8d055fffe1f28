/*
 * Base type for Serializable fact sheet rows; subclasses implement getType to report a kind code,
 * and the SHEET_* constants give the codes 0 to 3.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet;

import java.io.Serializable;

public abstract class FactSheetViewModel implements Serializable {
    public static final int SHEET_SECTION = 0;
    public static final int SHEET_VALUE = 1;
    public static final int SHEET_KEY_VALUE = 2;
    public static final int SHEET_WARNING = 3;

    public abstract int getType();
}
