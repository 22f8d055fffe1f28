/*
 * Immutable string lists of media for a variation or bundle. Images are required, while audios,
 * videos and podcasts may each be null.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailVariationMedia {

    /**
     * images is the only list here that must be non-null.
     */
    @Value.Parameter
    List<String> images();

    @Value.Parameter
    @Nullable
    List<String> audios();

    @Value.Parameter
    @Nullable
    List<String> videos();

    @Value.Parameter
    @Nullable
    List<String> podCasts();
}
