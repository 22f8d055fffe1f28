/*
 * Adapts a continue row holder to the raw RxJava Action1: each call casts the emitted item to Void
 * and hands it to onContinueClicked. A non-null item would throw ClassCastException at the cast.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import rx.functions.Action1;

final class CheckoutReviewAdapterContinueViewHolderLambda1 implements Action1 {
    private final CheckoutReviewAdapter.ContinueViewHolder holder;

    private CheckoutReviewAdapterContinueViewHolderLambda1(CheckoutReviewAdapter.ContinueViewHolder holder) {
        this.holder = holder;
    }

    public static Action1 lambdaFactory$(CheckoutReviewAdapter.ContinueViewHolder holder) {
        return new CheckoutReviewAdapterContinueViewHolderLambda1(holder);
    }

    @Override
    public void call(Object object) {
        final Void v = (Void)object;
        holder.onContinueClicked(v);
    }
}
