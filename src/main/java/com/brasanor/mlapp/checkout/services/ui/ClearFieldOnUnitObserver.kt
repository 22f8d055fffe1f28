package com.brasanor.mlapp.checkout.services.ui

import mz.i11.g
import mz.view.ViewUtils

class ClearFieldOnUnitObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // The emitted value is ignored; any emission shows the loading view.
        ViewUtils.show(activity.binding.loadingView)
    }
}
