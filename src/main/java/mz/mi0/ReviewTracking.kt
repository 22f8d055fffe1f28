/*
 * Reports the review form to the tracker: the screen once with the product id, then one success or
 * error event for each submission state.
 */
package mz.mi0

import io.reactivex.functions.Consumer
import mz.tracking.TrackerManager
import mz.vi0.ReviewState

// Analytics of the review form, through the screen tracker.
class ReviewTracker(private val trackerManager: TrackerManager) {
    fun trackScreen(productId: String) = trackerManager.trackScreen("Avaliar produto", mapOf("produto" to productId))
}

/** Counts each submission's outcome. */
class ReviewAnalytics(private val trackerManager: TrackerManager) : Consumer<ReviewState> {
    /**
     * Sent and Posted count as success, and both error kinds count as error. Because the when is
     * an expression, every ReviewState must fall on one side.
     */
    override fun accept(state: ReviewState) = when (state) {
        ReviewState.Sent, ReviewState.Posted -> trackerManager.trackEvent("Avaliar produto", "enviar", "sucesso")
        is ReviewState.SnackbarError, is ReviewState.ToastError -> trackerManager.trackEvent("Avaliar produto", "enviar", "erro")
    }
}
