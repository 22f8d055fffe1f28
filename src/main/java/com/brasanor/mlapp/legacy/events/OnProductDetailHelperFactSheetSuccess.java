/*
 * Holds a list of fact-sheet view models as passed and returns the same list reference, with no
 * copy or null check.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetViewModel;

import java.util.List;

public class OnProductDetailHelperFactSheetSuccess {
    private List<FactSheetViewModel> viewModels;

    public OnProductDetailHelperFactSheetSuccess(List<FactSheetViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    public List<FactSheetViewModel> getViewModels() {
        return viewModels;
    }
}
