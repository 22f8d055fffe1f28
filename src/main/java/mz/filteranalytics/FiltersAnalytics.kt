/*
 * Sends the filters screen's analytics through the TrackerManager: the screen view with its page
 * type, and an event naming the filters applied.
 */
package mz.filteranalytics

import io.reactivex.functions.Consumer
import mz.filtereffect.FilterListViewEffect
import mz.tracking.TrackerManager

/** The filters screen's view, by the kind of page it filters. */
class FiltersTracker(private val trackerManager: TrackerManager) {
    fun trackScreen(typeScreen: String) = trackerManager.trackScreen("filtros", mapOf("tipo" to typeScreen))
}

/** The filters applied (the screen's answer) as an analytics event. */
class OutputAnalytics(private val trackerManager: TrackerManager) : Consumer<FilterListViewEffect> {
    override fun accept(effect: FilterListViewEffect) {
        // Only the answer with filters counts; close, see-more and validation effects send
        // nothing.
        if (effect !is FilterListViewEffect.ResultWithSuccess) return
        // Keys of the selected values across all groups, comma-joined: with keys a and c selected
        // this gives "a,c"; with none it gives an empty string.
        val chosen = effect.filter.filters.flatMap { it.values }.filter { it.isSelected }.joinToString(",") { it.key }
        trackerManager.trackEvent("filtros", "aplicar", chosen)
    }
}
