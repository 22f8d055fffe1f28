/*
 * A click listener on the adapter itself that captures an enabled flag at creation. On click it
 * passes that flag and the clicked view to onVoucherClicked; the flag never changes after
 * lambdaFactory$ builds the listener.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;

final class CheckoutReviewAdapterLambda1 implements View.OnClickListener {
    private final CheckoutReviewAdapter adapter;
    private final boolean enabled;

    private CheckoutReviewAdapterLambda1(CheckoutReviewAdapter adapter, boolean enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
    }

    public static View.OnClickListener lambdaFactory$(CheckoutReviewAdapter adapter, boolean enabled) {
        return new CheckoutReviewAdapterLambda1(adapter, enabled);
    }

    @Override
    public void onClick(View view) {
        adapter.onVoucherClicked(enabled, view);
    }
}
