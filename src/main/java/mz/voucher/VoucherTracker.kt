package mz.voucher

import mz.tracking.TrackerManager
import javax.inject.Inject

/** The analytics of a chosen shipping option (its name and price). */
class VoucherTracker @Inject constructor(private val tracker: TrackerManager) {
    fun track(name: String?, amount: String?) = tracker.trackEvent("Checkout", "Frete", "${name.orEmpty()}:${amount.orEmpty()}")
}
