/*
 * Exposes the total basket quantity as Long values and forwards refresh to the wrapped counter's
 * checkAndReset.
 */
package mz.basketcount

import android.content.Context
import io.reactivex.Observable

// The basket's item count for the home's badge: the
// app's basket count (mz.a9.BasketCountManager), read again on refresh.
class BasketCountManager(context: Context) {

    private val counts = mz.a9.BasketCountManager(context)

    fun basketCount(): Observable<Long> = counts.totalBasketQuantity.map { it.toLong() }

    fun refresh() {
        counts.checkAndReset()
    }
}
