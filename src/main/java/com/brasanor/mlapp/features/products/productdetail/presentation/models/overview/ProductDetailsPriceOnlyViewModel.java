/*
 * Price row of type 102 that carries no data. It is a plain class, so callers create it with new.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

public class ProductDetailsPriceOnlyViewModel implements ProductDetailsViewModel {

    @Override
    public int displayType() {
        return 102;
    }
}
