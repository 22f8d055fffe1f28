package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

/**
 * A banner that represents a predefined list of products.
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductsSelectionBanner extends BannerDisplay {

    /**
     * Selection ID
     * @return ID that provides you access to the selection data
     */
    String selectionId();

    /**
     * The screen title
     * @return String with the title for the products selection screen
     */
    @Nullable
    String providedScreenTitle();
}
