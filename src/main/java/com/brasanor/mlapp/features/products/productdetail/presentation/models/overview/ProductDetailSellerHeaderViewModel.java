/*
 * Detail item with no data of its own; it only reports the fixed display type 10.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

public class ProductDetailSellerHeaderViewModel implements ProductDetailsViewModel {

    @Override
    public int displayType() {
        return 10;
    }
}
