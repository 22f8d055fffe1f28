/*
 * Wraps an address row holder as a click listener whose onClick passes the clicked view to
 * onEditAddressClicked. Instances come only from lambdaFactory$, since the constructor is private.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterAddressViewHolderLambda2 implements View.OnClickListener {
    private final CheckoutReviewAdapter.AddressViewHolder holder;

    private CheckoutReviewAdapterAddressViewHolderLambda2(CheckoutReviewAdapter.AddressViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter.AddressViewHolder holder) {
        return new CheckoutReviewAdapterAddressViewHolderLambda2(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onEditAddressClicked(view);
    }
}
