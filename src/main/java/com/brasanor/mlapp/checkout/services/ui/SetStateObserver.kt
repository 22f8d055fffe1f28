package com.brasanor.mlapp.checkout.services.ui

import mz.basketservice.FetchRetryIntent
import mz.i11.g

class SetStateObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // Unchecked cast: a value that is not a FetchRetryIntent throws ClassCastException.
        activity.setState(value as FetchRetryIntent)
    }
}
