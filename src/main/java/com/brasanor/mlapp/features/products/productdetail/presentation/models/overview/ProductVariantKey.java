package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.util.HashMap;

import org.immutables.value.Value;

// Convenience class to group the variation fields into a key
@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductVariantKey {
    public abstract String variationId();

    /**
     * Nullable, so a key may carry only a variation id; HashMap is the declared type, so callers
     * must supply that exact class.
     */
    @Nullable
    public abstract HashMap<String, String> attributes();
}
