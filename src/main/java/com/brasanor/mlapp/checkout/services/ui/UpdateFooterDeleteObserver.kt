package com.brasanor.mlapp.checkout.services.ui

import mz.basketservice.FooterDeleteIntent
import io.reactivex.functions.Consumer as g

class UpdateFooterDeleteObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // Unchecked cast: emitting anything but a FooterDeleteIntent throws ClassCastException
        // here.
        activity.handleDeleteResult(value as FooterDeleteIntent)
    }
}
