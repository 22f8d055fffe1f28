/*
 * Immutable variation holding an id, media, attributes, an EAN, review data, fact sheets, optional
 * bundles and per-seller attributes.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailVariation {

    @Value.Parameter
    String id();

    @Value.Parameter
    ProductDetailVariationMedia media();

    @Value.Parameter
    List<ProductDetailVariationAttribute> attributes();

    @Value.Parameter
    String ean();

    /**
     * reviewCount is a primitive int and always present, while reviewScore is a nullable Float, so
     * a variation can carry a count with no score.
     */
    @Value.Parameter
    int reviewCount();

    @Value.Parameter
    @Nullable
    Float reviewScore();

    @Value.Parameter
    List<FactSheet> factSheets();

    /**
     * bundles is the only nullable list here. The other lists must be non-null, though they may be
     * empty.
     */
    @Value.Parameter
    @Nullable
    List<ProductDetailVariationBundle> bundles();

    @Value.Parameter
    List<ProductAttributesForSeller> sellers();
}
