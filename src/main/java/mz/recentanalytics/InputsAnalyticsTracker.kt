/*
 * Sends the recent-products screen view and product taps to the tracker under one screen name.
 */
package mz.recentanalytics

import javax.inject.Inject
import mz.product.ProductItem
import mz.tracking.TrackerManager

// What the recent-products screen tracks.
class InputsAnalyticsTracker @Inject constructor(private val tracker: TrackerManager) {

    fun trackScreenView() = tracker.trackScreen(SCREEN)

    /**
     * The label is one-based: position 0 and id 7 give 1:7.
     */
    fun trackProductClick(product: ProductItem, position: Int) =
        tracker.trackEvent(SCREEN, "Clique no produto", "${position + 1}:${product.id}")

    private companion object {
        const val SCREEN = "Vistos recentemente"
    }
}
