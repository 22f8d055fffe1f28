/*
 * Sends search analytics through TrackerManager. Screen views, opens and suggestion taps all use
 * "Busca"; a tap is labelled "Historico" or "Sugestao" according to fromHistory, with the term as
 * its value.
 */
package mz.searchcontract

import javax.inject.Inject
import mz.tracking.TrackerManager

/** Analytics of the search screen. */
class SearchTracker @Inject constructor(private val trackerManager: TrackerManager) {

    fun trackScreen() = trackerManager.trackScreen("Busca")

    fun trackOpen() = trackerManager.trackEvent(CATEGORY, "Abriu", "Busca")

    fun trackSuggestionClick(term: String, fromHistory: Boolean) =
        trackerManager.trackEvent(CATEGORY, if (fromHistory) "Historico" else "Sugestao", term)

    private companion object {
        const val CATEGORY = "Busca"
    }
}
