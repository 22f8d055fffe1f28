/*
 * Carries a warning's text and a colour int, both set once in the constructor. It reports
 * SHEET_WARNING as its type, which tells this kind apart from the other FactSheetViewModel kinds.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet;

/**
 * Warning shown above a fact sheet, in the colour the fact sheet gives it.
 */
public class FactSheetWarningViewModel extends FactSheetViewModel {
    private String text;
    private int color;

    @Override
    public int getType() {
        return SHEET_WARNING;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public FactSheetWarningViewModel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
