package mz.tracking

import javax.inject.Inject

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** Analytics of the basket screen's navigation. */
class BasketTracker @Inject constructor(private val trackerManager: TrackerManager) {
    fun trackUpNavigation() = trackerManager.trackEvent("Sacola", "Header", "Voltar")
    fun trackBackPressed() = trackerManager.trackEvent("Sacola", "Header", "Voltar dispositivo")
}
