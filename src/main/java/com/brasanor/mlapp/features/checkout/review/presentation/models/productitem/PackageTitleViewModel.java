/*
 * Declares a package number, a total package count and a seller name. The annotation processor
 * generates ImmutablePackageTitleViewModel from it, whose builder requires all three and rejects a
 * null sellerName.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PackageTitleViewModel implements ReviewCheckoutViewModel, Serializable {

    public abstract int numberPackage();

    public abstract int totalNumberPackage();

    public abstract String sellerName();

    @Override
    public int viewType() {
        // Returns view-type code 6, which differs from ProductViewModel's 7.
        return 6;
    }

}
