/*
 * Carries the PackageViewModel whose delivery type is being edited; it is stored at construction
 * and returned unchanged by getPackageViewModel.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel;

public class OnDeliveryTypeEdit {

    private PackageViewModel packageViewModel;

    public OnDeliveryTypeEdit(PackageViewModel packageViewModel) {
        this.packageViewModel = packageViewModel;
    }

    public PackageViewModel getPackageViewModel() {
        return packageViewModel;
    }
}
