/*
 * Banner view model pairing a productId and bannerURL with the BannerAnalyticsMeta that describes
 * it.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface HotProductBanner extends SpecialOfferViewModel {

    String productId();

    String bannerURL();

    BannerAnalyticsMeta analyticsMeta();
}
