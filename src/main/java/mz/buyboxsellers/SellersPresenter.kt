/*
 * Turns screen events into state and one-off actions. A loaded list becomes a SellersState on a
 * replaying stream, and a tapped seller becomes an OpenBasket action on a separate stream.
 * Subscribers to the presenter itself receive states; actions come through observeEvents.
 */
package mz.buyboxsellers

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import mz.buyboxstate.SellersState
import mz.model.Seller

/** What the sellers screen tells its presenter. */
sealed class SellersEvent {
    data class Loaded(val sellers: List<Seller>) : SellersEvent()
    data class SellerClicked(val seller: Seller) : SellersEvent()
}

/** What the presenter asks the screen to do. */
sealed class SellersAction {
    data class OpenBasket(val seller: Seller) : SellersAction()
}

/** The sellers of a product: the loaded list becomes the state; a tapped seller's offer goes to the basket. */
class SellersPresenter : ObservableSource<SellersState>, Consumer<SellersEvent> {

    /**
     * Replays the latest state to each new subscriber.
     */
    private val states = BehaviorRelay.create<SellersState>()
    /**
     * Delivers actions only to current subscribers, so an OpenBasket is never replayed when a
     * subscriber resubscribes.
     */
    private val events = PublishRelay.create<SellersAction>()

    override fun subscribe(observer: Observer<in SellersState>) = states.subscribe(observer)

    fun observeEvents(): Observable<SellersAction> = events

    override fun accept(event: SellersEvent) = when (event) {
        is SellersEvent.Loaded -> states.accept(SellersState(event.sellers))
        is SellersEvent.SellerClicked -> events.accept(SellersAction.OpenBasket(event.seller))
    }

    fun dispose() = Unit
}
