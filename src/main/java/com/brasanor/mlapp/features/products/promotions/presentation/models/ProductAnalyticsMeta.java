package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

/**
 * copy = false keeps with-style copy methods out of the generated ImmutableProductAnalyticsMeta.
 */
@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface ProductAnalyticsMeta {
  /**
   * The recommendation url used by analytics.
   */
  String recommendationURL();

  /**
   * The recommendation name used by analytics.
   */
  @Nullable
  String recommendationName();
}
