/*
 * Emits the first and last visible row positions each time the RecyclerView comes to rest, so a
 * subscriber learns which rows were on screen.
 */
package app.landing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.effects.VisibleItems
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.rx.RxProvider

/** Reports the rows on screen each time the list stops scrolling. */
class ViewedItemsScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val rxProvider: RxProvider
) : RecyclerView.OnScrollListener() {

    private val viewed = PublishSubject.create<VisibleItems>()

    fun viewedItems(): Observable<VisibleItems> = viewed

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a LinearLayoutManager can report visible positions here, so with any other manager
        // the listener does nothing.
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // Both positions are -1 when nothing is laid out, as with an empty list, and then nothing
        // is emitted.
        if (first >= 0 && last >= first) viewed.onNext(VisibleItems(first, last))
    }
}
