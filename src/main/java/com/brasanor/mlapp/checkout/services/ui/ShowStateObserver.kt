package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer

class ShowStateObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    // The emitted intent carries nothing the activity needs.
    override fun accept(value: T) {
        // Every emission re-shows the state regardless of the value.
        activity.submitService()
    }
}
