/*
 * The screen contract the presenter drives: loading and empty-state calls are inherited from the
 * two parent interfaces, and the screen also declares a retry-error call and one method to receive
 * the built content.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.BundleWithFactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.HashMap;
import java.util.List;

public interface ProductDetailHelperView extends EmptyStateView, LoadingContentView {

    void notifyErrorWithRetry();

    /**
     * Receives detail models and fact sheets for the selected variation, plus the cross-selling
     * list, whose first entry is the product itself once any suggestion has arrived.
     */
    void showDetails(List<ProductDetailsViewModel> models, HashMap<String, BundleWithFactSheetViewModel> factSheetViewModels,
                     List<RecommendedProductViewModel> crossSellingProducts);

}
