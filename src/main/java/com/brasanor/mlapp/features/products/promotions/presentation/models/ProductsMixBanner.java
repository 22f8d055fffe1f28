package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Extends SpecialOfferViewModel, so the generated builder also requires layoutResource.
 */
@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface ProductsMixBanner extends SpecialOfferViewModel {
  /**
   * The url for the banner image.
   */
  String bannerURL();

  /**
   * The id of the selection presented through the banner.
   */
  String selectionId();

  /**
   * Optional provided title for the banner.
   */
  @Nullable
  String providedTitle();

  /**
   * The analytics meta related to the banner.
   */
  BannerAnalyticsMeta analyticsMeta();
}
