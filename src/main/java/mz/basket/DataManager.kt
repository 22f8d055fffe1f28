/*
 * Publishes the stored basket count. New subscribers get the latest value at once. refresh() reads
 * the store again, but subscribers see a value only when the number changed: 2 followed by 2 emits
 * nothing, while 3 emits.
 */
package mz.basket

import android.content.Context
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The basket's item count as the app keeps it (ApplicationStore); refresh() reads it again. */
class DataManager(private val context: Context) {

    private val count = BehaviorSubject.createDefault(ApplicationStore.getBasketCount(context))

    fun getBasket(): Observable<Int> = count.distinctUntilChanged()

    fun refresh() = count.onNext(ApplicationStore.getBasketCount(context))
}
