/*
 * Wraps a ProductDetailActivity as an RxJava Action0 and keeps a strong reference to it for as
 * long as the action lives.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import rx.functions.Action0;

// Action that forwards to the activity's product detail loading callback.
final class ProductDetailActivityLambda3 implements Action0 {
    private final ProductDetailActivity activity;

    private ProductDetailActivityLambda3(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new instance.
     */
    public static Action0 lambdaFactory$(ProductDetailActivity productDetailActivity) {
        return new ProductDetailActivityLambda3(productDetailActivity);
    }

    @Override
    public void call() {
        this.activity._lambda$loadProductDetail$2();
    }
}
