/*
 * Base for address rows of the review list: the view type is fixed here as TYPE_ADDRESS, while
 * concrete subclasses supply addressType() from AddressTypes and the street-level parts.
 * Complement and zip code may be null; the other parts carry no nullable mark.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

public abstract class AddressViewModel implements ReviewCheckoutViewModel, AddressTypes {

    @Override
    public int viewType() {
        return TYPE_ADDRESS;
    }

    public abstract String number();

    public abstract String street();

    public abstract String village();

    public abstract String city();

    public abstract String state();

    @Nullable
    public abstract String complement();

    @Nullable
    public abstract String zipCode();

}
