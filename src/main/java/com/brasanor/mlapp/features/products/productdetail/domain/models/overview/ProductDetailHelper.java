/*
 * Immutable bundle of one ProductDetail, its similar and cross-selling RecommendedProduct lists,
 * and a Store list. None is marked nullable, so each must be supplied.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailHelper {

    @Value.Parameter
    List<RecommendedProduct> similar();

    @Value.Parameter
    List<RecommendedProduct> crossSelling();

    @Value.Parameter
    ProductDetail product();

    @Value.Parameter
    List<Store> stores();
}
