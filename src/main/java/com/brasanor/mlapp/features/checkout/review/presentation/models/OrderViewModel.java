/*
 * Declares the order section of the checkout review as a list of package groups, reporting view
 * type 13; the Immutables library generates its immutable implementation.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class OrderViewModel implements ReviewCheckoutViewModel {

    @Override
    public int viewType() {
        return 13;
    }

    public abstract List<PackageGroupViewModel> listPackageGroup();
}
