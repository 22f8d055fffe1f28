/*
 * The amount starts at 0 and only setAddressState changes it. load emits a single false at once
 * and completes.
 */
package mz.service

import io.reactivex.Observable
import javax.inject.Inject

/**
 * What the checkout asks before it loads its order: whether a device wallet (Samsung Pay) is ready to offer. No
 * device wallet runs here: the check answers at once that it is done, and the order loads (see CheckoutActivity).
 * It also keeps the amount of the order last loaded.
 */
class CheckoutService @Inject constructor() {

    var amount = 0f
        private set

    fun load(): Observable<Boolean> = Observable.just(false)

    /** The order's amount (set as the address state). */
    fun setAddressState(amount: Float) {
        this.amount = amount
    }
}
