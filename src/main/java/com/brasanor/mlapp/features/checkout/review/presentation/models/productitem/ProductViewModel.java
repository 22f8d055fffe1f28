/*
 * Value type for a product entry. The generated ImmutableProductViewModel builder throws
 * IllegalStateException listing any of the seven required attributes left unset.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

import java.io.Serializable;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductViewModel implements ReviewCheckoutViewModel, Serializable {

    public abstract String id();

    public abstract String name();

    public abstract String completeImageUrl();

    public abstract String reference();

    public abstract int quantity();

    public abstract float value();

    public abstract float valueInCash();

    @Nullable
    public abstract String specifications();

    /**
     * Stays null unless elements are added in the generated builder; otherwise build() stores an
     * unmodifiable copy.
     */
    @Nullable
    public abstract List<ProductServiceViewModel> listServices();

    @Override
    public int viewType() {
        // Returns view-type code 7, which differs from PackageTitleViewModel's 6.
        return 7;
    }
}
