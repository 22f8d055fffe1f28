/*
 * Hands each emitted value to the activity's showOptions after casting it to FooterOptionIntent.
 */
package com.brasanor.mlapp.checkout.services.ui

import mz.basketoption.FooterOptionIntent
import io.reactivex.functions.Consumer

class UpdateFooterObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // A value of any other type throws ClassCastException here.
        activity.showOptions(value as FooterOptionIntent)
    }
}
