/*
 * An Rx consumer that ignores whatever value it receives and hides the activity's loading view.
 */
package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer
import mz.view.ViewUtils

class RefreshFieldOnUnitObserver<T>(
    private val activity: BasketServiceDetailActivity
) : Consumer<T> {

    override fun accept(value: T) {
        ViewUtils.hide(activity.binding.loadingView)
    }
}
