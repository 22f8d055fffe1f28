/*
 * Detail item holding seller description text and seller id, implemented by an
 * Immutables-generated value class.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class MarketPlaceDescriptionViewModel implements ProductDetailsViewModel {

    @Override
    public int displayType() {
        // Fixed constant; every instance of this model reports the same display type.
        return 4;
    }

    public abstract String sellerDescription();

    public abstract String sellerId();
}
