/*
 * Hands each emitted value to the activity's updateHeader after casting it to HeaderClearIntent.
 */
package com.brasanor.mlapp.checkout.services.ui

import mz.basketheader.HeaderClearIntent
import io.reactivex.functions.Consumer

class UpdateHeaderObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // A value of any other type throws ClassCastException here.
        activity.updateHeader(value as HeaderClearIntent)
    }
}
