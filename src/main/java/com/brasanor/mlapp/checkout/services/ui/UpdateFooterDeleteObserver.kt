/*
 * Hands each emitted value to the activity's handleDeleteResult after casting it to
 * FooterDeleteIntent.
 */
package com.brasanor.mlapp.checkout.services.ui

import mz.basketservice.FooterDeleteIntent
import io.reactivex.functions.Consumer

class UpdateFooterDeleteObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        // A value of any other type throws ClassCastException here.
        activity.handleDeleteResult(value as FooterDeleteIntent)
    }
}
