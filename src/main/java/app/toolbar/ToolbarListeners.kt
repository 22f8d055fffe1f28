/*
 * Small toolbar contracts whose default methods chain to one another. The toolbar calls
 * onBasketClicked, onShareClicked and basketEvents. Each forwards down to a hook whose default
 * does nothing or emits nothing, so an implementer overrides whichever one fits.
 */
package app.toolbar

import io.reactivex.Observable

/** Told when the toolbar's basket is pressed. */
interface BasketClickListener {

    fun onBasketClick() {}

    /** What the toolbar calls. */
    fun onBasketClicked() = onBasketClick()
}

/** Told when the toolbar's share action is pressed. */
interface ShareClickListener {

    fun onShareClick() {}

    /** What the toolbar calls. */
    fun onShareClicked() = onShareClick()
}

/** A change of the basket: how many items it holds now. */
interface BasketUpdate {
    fun count(): Int
}

/** The basket as the toolbar badge shows it. */
typealias BasketMetaData = BasketUpdate

/** Where the toolbar's basket badge gets its counts; a screen names the stream in one of several ways. */
interface BasketMetaDataSource {

    /**
     * Empty by default: it completes at once, so the badge gets no counts unless one of the three
     * methods is overridden.
     */
    fun observeBasketMetaData(): Observable<out BasketUpdate> = Observable.empty()

    fun basketMetaData(): Observable<out BasketUpdate> = observeBasketMetaData()

    /** What the toolbar subscribes to. */
    fun basketEvents(): Observable<out BasketUpdate> = basketMetaData()
}

/** Whether the toolbar collapses as the content scrolls or stays put. */
enum class ScrollBehavior {
    FOLLOW,
    FIXED
}
