/*
 * Immutable value built via ImmutableBannerAnalyticsMeta's builder, whose build() throws unless
 * bannerType is set; campaingName may stay null.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface BannerAnalyticsMeta {

    @Nullable
    String campaingName();

    String bannerType();
}
