/*
 * Immutable, serializable card data for one recommended product, as held in the list of the
 * similar products row.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface RecommendedProductViewModel extends Serializable {

    /**
     * Every attribute except completeImageUrl is a parameter, so the of factory takes them in
     * declaration order, from id to reference. Only the attributes marked nullable accept null.
     */
    @Value.Parameter
    String id();

    @Value.Parameter
    String title();

    @Value.Parameter
    String brand();

    @Nullable
    @Value.Parameter
    Float oldPrice();

    @Nullable
    @Value.Parameter
    String installmentDescription();

    @Value.Parameter
    Float cashPrice();

    @Value.Parameter
    Float price();

    @Nullable
    @Value.Parameter
    Float installmentPrice();

    @Nullable
    @Value.Parameter
    Integer installmentQuantity();

    @Nullable
    @Value.Parameter
    Float reviewScore();

    @Value.Parameter
    String image();

    @Value.Parameter
    String imagePath();

    @Value.Parameter
    String marketplaceSellerId();

    /**
     * This attribute is not a parameter, so objects made with the of factory leave it null; it is
     * set only through the builder or a with copy.
     */
    @Nullable
    String completeImageUrl();

    @Value.Parameter
    String reference();
}
