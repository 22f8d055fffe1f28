/*
 * Immutable value pairing a Product with its description, variations, optional attributes and an
 * optional delivery flag, generated by Immutables using JDK collections only.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetail {

    @Value.Parameter
    Product product();

    @Value.Parameter
    String description();

    @Value.Parameter
    List<ProductDetailVariation> variations();

    @Value.Parameter
    @Nullable
    List<ProductDetailAttribute> attributes();

    @Value.Parameter
    @Nullable
    Boolean isDeliveryAvailable();
}
