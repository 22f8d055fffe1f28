/*
 * Footer row of type 12 holding a single count, which is set through the constructor and read with
 * getCount.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

public class ProductDetailsSellerFooterViewModel implements ProductDetailsViewModel {

    /**
     * No setter exists, so the count given at construction stays the same for the life of the row.
     */
    private int count;

    public ProductDetailsSellerFooterViewModel(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int displayType() {
        return 12;
    }
}
