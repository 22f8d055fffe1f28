/*
 * Publishes the basket count kept in ApplicationStore: refresh reads it and pushes it to
 * subscribers.
 */
package app.basket

import android.content.Context
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** How many items the basket holds (the app's stored count), pushed again on each [refresh]. */
class BasketCountManager(private val context: Context) {
    /**
     * No start value: subscribers see nothing until the first refresh, then the latest count.
     */
    private val counts = BehaviorSubject.create<Int>()

    fun basketCount(): Observable<Int> = counts

    fun refresh() = counts.onNext(ApplicationStore.getBasketCount(context))
}
