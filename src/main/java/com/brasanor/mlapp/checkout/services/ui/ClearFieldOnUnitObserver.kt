/*
 * An Rx consumer that ignores whatever value it receives and makes the activity's loading view
 * visible.
 */
package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer
import mz.view.ViewUtils

class ClearFieldOnUnitObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        ViewUtils.show(activity.binding.loadingView)
    }
}
