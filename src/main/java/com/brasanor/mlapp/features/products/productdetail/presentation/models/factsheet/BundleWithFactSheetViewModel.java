/*
 * Holds a list of fact sheet rows together with one image string as a single Serializable value.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet;

import java.io.Serializable;
import java.util.List;

public class BundleWithFactSheetViewModel implements Serializable {
    private List<FactSheetViewModel> listFactSheetViewModel;
    private String imageBundle;

    public BundleWithFactSheetViewModel(List<FactSheetViewModel> listFactSheetViewModel,
                                        String imageBundle) {

        // The list reference is stored as passed, so later changes the caller makes to it show
        // through getListFactSheetViewModel.
        this.listFactSheetViewModel = listFactSheetViewModel;
        this.imageBundle = imageBundle;
    }

    public List<FactSheetViewModel> getListFactSheetViewModel() {
        return listFactSheetViewModel;
    }

    public String getImageBundle() {
        return imageBundle;
    }
}
