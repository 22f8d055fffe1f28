/*
 * Immutable row of type 8 offering a choice of specifications: a name, a display label and the
 * list of available values. Immutables stores an unmodifiable copy of the list.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsSpecificationsViewModel implements ProductDetailsViewModel {

    public abstract String name();

    public abstract String label();

    public abstract List<String> availableSpecifications();

    @Override
    public int displayType() {
        return 8;
    }
}
