/*
 * A click listener tied to a card row holder; onClick passes the clicked view to
 * onInstallmentsClicked. The private constructor leaves lambdaFactory$ as the only way to obtain
 * one.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterCreditCardViewHolderLambda1 implements View.OnClickListener {
    private final CheckoutReviewAdapter.CreditCardViewHolder holder;

    private CheckoutReviewAdapterCreditCardViewHolderLambda1(CheckoutReviewAdapter.CreditCardViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter.CreditCardViewHolder holder) {
        return new CheckoutReviewAdapterCreditCardViewHolderLambda1(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onInstallmentsClicked(view);
    }
}
