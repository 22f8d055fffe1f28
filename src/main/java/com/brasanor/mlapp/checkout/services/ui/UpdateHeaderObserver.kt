package com.brasanor.mlapp.checkout.services.ui

import mz.basketheader.HeaderClearIntent
import mz.i11.g

class UpdateHeaderObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // Unchecked cast: emitting anything but a HeaderClearIntent throws ClassCastException
        // here.
        activity.updateHeader(value as HeaderClearIntent)
    }
}
