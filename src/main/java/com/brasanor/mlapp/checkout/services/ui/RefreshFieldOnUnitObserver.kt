package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer as g
import mz.view.ViewUtils

class RefreshFieldOnUnitObserver<T>(
    private val activity: BasketServiceDetailActivity
) : g<T> {

    override fun accept(value: T) {
        // The emitted value is ignored; any emission hides the loading view.
        ViewUtils.hide(activity.binding.loadingView)
    }
}
