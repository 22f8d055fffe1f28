/*
 * Detail item listing available colors plus a label and name, as an Immutables-generated value
 * class.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsColorsViewModel implements ProductDetailsViewModel {

    @Override
    public int displayType() {
        return 6;
    }

    /**
     * jdkOnly makes the generated class hold this list in standard JDK collections.
     */
    public abstract List<String> availableColors();

    public abstract String label();

    public abstract String name();
}
