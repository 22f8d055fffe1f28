/*
 * Immutable row of type 13 that describes a store by its address and numeric id.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsStoreViewModel implements ProductDetailsViewModel {

    /**
     * Both attributes are nullable, so a row can exist with no address and no id; readers must
     * handle null for each.
     */
    @Nullable
    public abstract String address();

    @Nullable
    public abstract Integer storeId();

    @Override
    public int displayType() {
        return 13;
    }
}
