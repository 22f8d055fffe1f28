/*
 * Hands each emitted value to the activity's handleFetchResult after casting it to
 * FetchRetryIntent.
 */
package com.brasanor.mlapp.checkout.services.ui

import mz.basketservice.FetchRetryIntent
import io.reactivex.functions.Consumer

class SetStateObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // A value of any other type throws ClassCastException here.
        activity.handleFetchResult(value as FetchRetryIntent)
    }
}
