/*
 * A fact sheet row that carries only a title string; getType returns SHEET_SECTION, which is 0, to
 * mark its kind.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet;

public class FactSheetSectionViewModel extends FactSheetViewModel {
    private String title;

    @Override
    public int getType() {
        return SHEET_SECTION;
    }

    public String getTitle() {
        return title;
    }

    public FactSheetSectionViewModel(String title) {
        this.title = title;
    }
}
