/*
 * Shared base for the delivery options, shown as one review row that carries a PackageViewModel
 * reference while subclasses supply the delivery type code.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

import java.io.Serializable;

public abstract class DeliveryTypeViewModel implements ReviewCheckoutViewModel, DeliveryTypes, Serializable {

    /**
     * Stays null until setPackageViewModel is called, and the immutable subclasses leave it out of
     * equals and hashCode.
     */
    private PackageViewModel packageViewModel;

    public DeliveryTypeViewModel() {
    }

    @Override
    public int viewType() {
        // All delivery options share view type 8, so only deliveryType() tells them apart.
        return 8;
    }

    public void setPackageViewModel(PackageViewModel packageViewModel) {
        this.packageViewModel = packageViewModel;
    }

    public PackageViewModel getPackageViewModel() {
        return packageViewModel;
    }
}
