/*
 * Bundles an address view model with the packages listed under it and the header and footer cards
 * around them. Immutables generates the concrete class, and jdkOnly limits that generated code to
 * JDK collections.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import com.brasanor.mlapp.features.checkout.review.presentation.models.address.AddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.FooterCardViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.HeaderCardViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PackageGroupViewModel {

    public abstract AddressViewModel addressViewModel();

    /**
     * OrderViewModel holds a list of these groups, so an order nests lists two levels deep.
     */
    public abstract List<PackageViewModel> listPackageViewModel();

    public abstract HeaderCardViewModel headerCardViewModel();

    public abstract FooterCardViewModel footerCardViewModel();
}
