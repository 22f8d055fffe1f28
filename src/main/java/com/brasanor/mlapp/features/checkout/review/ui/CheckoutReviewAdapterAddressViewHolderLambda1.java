/*
 * Holds an address row holder and, on click, passes the clicked view to its
 * onEditRecipientClicked. The private constructor leaves lambdaFactory$ as the only way to create
 * one.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterAddressViewHolderLambda1 implements View.OnClickListener {
    private final CheckoutReviewAdapter.AddressViewHolder holder;

    private CheckoutReviewAdapterAddressViewHolderLambda1(CheckoutReviewAdapter.AddressViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter.AddressViewHolder holder) {
        return new CheckoutReviewAdapterAddressViewHolderLambda1(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onEditRecipientClicked(view);
    }
}
