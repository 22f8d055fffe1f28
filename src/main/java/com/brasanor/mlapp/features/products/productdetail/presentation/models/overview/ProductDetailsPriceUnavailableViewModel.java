/*
 * Row of display type 101 that carries no fields, so the list can choose its layout from the type
 * alone.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public class ProductDetailsPriceUnavailableViewModel implements ProductDetailsViewModel{

    @Override
    public int displayType() {
        return 101;
    }
}
