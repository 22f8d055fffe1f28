/*
 * Hands each emitted value to the activity's openOptionDetail after casting it to
 * OptionSummaryIntent.
 */
package com.brasanor.mlapp.checkout.services.ui

import mz.basketoption.OptionSummaryIntent
import io.reactivex.functions.Consumer

class UpdateSummaryObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // A value of any other type throws ClassCastException here.
        activity.openOptionDetail(value as OptionSummaryIntent)
    }
}
