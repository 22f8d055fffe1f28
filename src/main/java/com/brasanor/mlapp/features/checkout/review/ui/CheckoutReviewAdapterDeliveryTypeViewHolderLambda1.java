/*
 * A click listener that captures a delivery-type holder and a View chosen when lambdaFactory$
 * runs. onClick calls onEditDeliveryTypeClicked with the captured view first and the clicked view
 * second, so the two arguments can differ.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterDeliveryTypeViewHolderLambda1 implements View.OnClickListener {
    private final CheckoutReviewAdapter.DeliveryTypeViewHolder holder;
    private final View target;

    private CheckoutReviewAdapterDeliveryTypeViewHolderLambda1(CheckoutReviewAdapter.DeliveryTypeViewHolder holder, View target) {
        this.holder = holder;
        this.target = target;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter.DeliveryTypeViewHolder holder, View target) {
        return new CheckoutReviewAdapterDeliveryTypeViewHolderLambda1(holder, target);
    }

    @Override
    public void onClick(View view) {
        holder.onEditDeliveryTypeClicked(target, view);
    }
}
