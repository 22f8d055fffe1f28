package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer

class ReloadOnUnitObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // The emitted value is ignored; every emission offers to repeat the failed call.
        activity.showErrorSnackbar()
    }
}
