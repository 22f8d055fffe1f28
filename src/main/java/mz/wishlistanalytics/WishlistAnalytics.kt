/*
 * Sends wishlist analytics to TrackerManager under one screen name: screen views, the removal and
 * how-it-works commands, and the opening of a product detail. The two analytics classes are
 * Consumers, so they can be subscribed straight to the command streams.
 */
package mz.wishlistanalytics

import io.reactivex.functions.Consumer
import javax.inject.Inject
import mz.tracking.TrackerManager
import mz.wishlistcommand.WishListCommand
import mz.wishlistpresentation.ViewCommand

// The wishlist screen's analytics.

private const val SCREEN = "Lista de desejos"

/** The screen's views. */
class Tracker @Inject constructor(private val tracker: TrackerManager) {
    fun trackScreenView() = tracker.trackScreen(SCREEN)
}

/** What the user did on the screen. */
class InputAnalytics @Inject constructor(private val tracker: TrackerManager) : Consumer<WishListCommand> {
    override fun accept(command: WishListCommand) {
        when (command) {
            is WishListCommand.RemoveProduct -> tracker.trackEvent(SCREEN, "Remover produto", command.sku)
            // HowItWorks carries no product, so its label is empty; every other command is
            // ignored.
            WishListCommand.HowItWorks -> tracker.trackEvent(SCREEN, "Como funciona", "")
            else -> Unit
        }
    }
}

/** Where the screen sent the user. */
class OutputAnalytics @Inject constructor(private val tracker: TrackerManager) : Consumer<ViewCommand> {
    override fun accept(command: ViewCommand) {
        if (command is ViewCommand.OpenProductDetail) tracker.trackEvent(SCREEN, "Produto", command.sku)
    }
}
