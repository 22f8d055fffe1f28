/*
 * Bundle entry value with images, reference, SKU and title; it is not a ProductDetailsViewModel.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailsBundleViewModel {

    /**
     * Parameter order here sets the argument order of the generated of() factory.
     */
    @Value.Parameter
    List<String> images();

    @Value.Parameter
    String reference();

    @Value.Parameter
    String sku();

    @Value.Parameter
    String title();
}
