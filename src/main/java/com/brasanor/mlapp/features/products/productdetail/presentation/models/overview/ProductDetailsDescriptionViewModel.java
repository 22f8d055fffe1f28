/*
 * Immutable value holder for a product's title, description text and reference. It is shown in the
 * product detail list as the row whose display type is 2.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsDescriptionViewModel implements ProductDetailsViewModel {

    public abstract String title();

    public abstract String description();

    public abstract String reference();

    @Override
    public int displayType() {
        return 2;
    }
}
