/*
 * Immutables value type holding one image load's options; the library generates
 * ImmutableImageLoaderRequest with a builder, and copy = false omits the with-copy methods.
 */
package com.brasanor.mlapp.legacy.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface ImageLoaderRequest {

    String url();

    boolean fit();

    boolean centerCrop();

    boolean centerInside();

    int error();

    /**
     * The only optional attribute: the builder may leave it unset, and it is then null.
     */
    @Nullable
    Bitmap.Config config();

}
