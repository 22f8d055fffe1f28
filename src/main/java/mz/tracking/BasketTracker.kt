/*
 * Logs the basket header's two ways back, the toolbar's up button and the device's back button,
 * told apart by label.
 */
package mz.tracking

import javax.inject.Inject

/** Analytics of the basket screen's navigation. */
class BasketTracker @Inject constructor(private val trackerManager: TrackerManager) {
    fun trackUpNavigation() = trackerManager.trackEvent("Sacola", "Header", "Voltar")
    fun trackBackPressed() = trackerManager.trackEvent("Sacola", "Header", "Voltar dispositivo")
}
