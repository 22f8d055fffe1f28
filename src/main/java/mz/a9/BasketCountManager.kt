/*
 * Publishes the basket's stored item count as a stream that emits only when checkAndReset reads
 * the store again.
 */
package mz.a9

import android.content.Context
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

// How many items the basket holds (the app's stored count), pushed
// again on each checkAndReset.
class BasketCountManager(private val context: Context) {
    /**
     * BehaviorSubject replays the latest count to each new subscriber; before the first
     * checkAndReset it holds nothing.
     */
    private val counts = BehaviorSubject.create<Int>()

    val totalBasketQuantity: Observable<Int> get() = counts

    /** Reads the stored count again, so the badge shows what the basket holds now. */
    fun checkAndReset() = counts.onNext(ApplicationStore.getBasketCount(context))
}
