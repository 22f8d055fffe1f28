/*
 * Detail item carrying an optional seller id and SKU, backed by an Immutables-generated value
 * class.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsActionsViewModel implements ProductDetailsViewModel {

    @Override
    public int displayType() {
        return 9;
    }

    /**
     * Nullable, so the generated builder may leave seller id and SKU unset.
     */
    @Nullable
    public abstract String sellerId();

    @Nullable
    public abstract String sku();
}
