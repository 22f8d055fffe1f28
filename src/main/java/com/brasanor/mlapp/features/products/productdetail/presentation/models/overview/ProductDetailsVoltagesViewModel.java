/*
 * Immutable row of type 7 for choosing among voltages: a name, a label and the available voltage
 * values, laid out like the type 8 specifications row.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsVoltagesViewModel implements ProductDetailsViewModel {

    public abstract String name();

    public abstract String label();

    public abstract List<String> availableVoltages();

    @Override
    public int displayType() {
        return 7;
    }
}
