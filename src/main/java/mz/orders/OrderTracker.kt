/*
 * Sends fixed screen names and one retry event to TrackerManager; the strings are the labels
 * recorded in analytics.
 */
package mz.orders

import javax.inject.Inject
import mz.tracking.TrackerManager

/** Analytics of the orders screens, through the screen tracker. */
class OrderTracker @Inject constructor(private val trackerManager: TrackerManager) {

    fun track() = trackerManager.trackScreen("Outros pedidos")

    fun trackScreenView() = trackerManager.trackScreen("Meus pedidos")

    fun trackRetry() = trackerManager.trackEvent("Meus pedidos", "clique", "tentar novamente")
}
