package com.brasanor.mlapp.checkout.services.ui

import mz.basketoption.FooterOptionIntent
import io.reactivex.functions.Consumer as g

class UpdateFooterObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // Unchecked cast: emitting anything but a FooterOptionIntent throws ClassCastException
        // here.
        activity.showOptions(value as FooterOptionIntent)
    }
}
