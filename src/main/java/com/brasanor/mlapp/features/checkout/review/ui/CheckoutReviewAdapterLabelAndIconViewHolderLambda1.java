/*
 * A click listener that fixes an int position at creation and passes it, with the clicked view, to
 * the holder's onEditLabelIconClicked. Because position is copied when lambdaFactory$ runs, a
 * later move of the row does not change the value sent.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterLabelAndIconViewHolderLambda1 implements View.OnClickListener {
    private final CheckoutReviewAdapter.LabelAndIconViewHolder holder;
    private final int position;

    private CheckoutReviewAdapterLabelAndIconViewHolderLambda1(CheckoutReviewAdapter.LabelAndIconViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter.LabelAndIconViewHolder holder, int position) {
        return new CheckoutReviewAdapterLabelAndIconViewHolderLambda1(holder, position);
    }

    @Override
    public void onClick(View view) {
        holder.onEditLabelIconClicked(position, view);
    }
}
