/*
 * Sends the location bar coach mark's viewed and closed events to TrackerManager, passing the
 * screen name along with the origin's label as the event's remaining fields.
 */
package app.location

import mz.tracking.TrackerManager

/** The location bar's coach mark events, by screen and origin. */
class LocationTracker(private val trackerManager: TrackerManager) {

    enum class Origin(val label: String) { LOCATION_BAR("barra-de-localizacao") }

    fun trackCoachMarkViewed(screen: String, origin: Origin) =
        trackerManager.trackEvent(screen, "coach-mark-cep:visualizado", origin.label)

    fun trackCoachMarkDismissed(screen: String, origin: Origin) =
        trackerManager.trackEvent(screen, "coach-mark-cep:fechado", origin.label)
}
