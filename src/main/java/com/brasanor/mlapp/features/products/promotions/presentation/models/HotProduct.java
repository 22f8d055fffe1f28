/*
 * Product card view model: ImmutableHotProduct's builder requires each attribute here plus the
 * inherited layoutResource, and rejects null strings.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface HotProduct extends SpecialOfferViewModel {

    String productId();

    String title();

    String imageUrl();

    String spotPrice();

    String formattedPriceWithParcels();

    boolean isProductLeft();

    /**
     * Only optional attribute: Builder.from skips it when null, so a value set earlier on the
     * builder is kept.
     */
    @Nullable
    ProductAnalyticsMeta analyticsMeta();
}
