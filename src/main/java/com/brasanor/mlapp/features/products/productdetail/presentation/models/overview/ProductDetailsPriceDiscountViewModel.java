/*
 * Immutable row of type 105 holding the from and to prices as boxed Floats. Neither is marked
 * nullable, so Immutables rejects a null for either when the object is built.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsPriceDiscountViewModel implements ProductDetailsViewModel {

    public abstract Float priceFrom();

    public abstract Float priceTo();

    @Override
    public int displayType() {
        return 105;
    }
}
