/*
 * Logs a screen view whose name depends only on whether the screen opened in ON_BOARDING mode;
 * every other mode gets the second name.
 */
package mz.analytics

import mz.presentation.DisplayMode
import mz.tracking.TrackerManager

/** The notification settings screen's views, named by how it was opened (written to the log). */
class NotificationTracker(private val trackerManager: TrackerManager = TrackerManager()) {
    fun trackScreen(displayMode: DisplayMode) = trackerManager.trackScreen(
        if (displayMode == DisplayMode.ON_BOARDING) "Onboarding - Notificações" else "Seu Espaço - Notificações"
    )
}
