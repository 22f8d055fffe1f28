/*
 * Commands the notification settings screen sends its presenter, each carrying the data the step
 * needs.
 */
package mz.command

import mz.presentation.DisplayMode

/** What the notification settings screen asks of its presenter. */
sealed class NotificationConfigCommand {
    /** The screen opened in this mode (its toolbar follows it). */
    data class Load(val displayMode: DisplayMode) : NotificationConfigCommand()
    /** Fetch the user's settings; then, when asked, offer the explaining dialog. */
    data class Init(val showModal: Boolean) : NotificationConfigCommand()
    /**
     * Save and Back carry the screen's display mode, like Load.
     */
    data class Save(val displayMode: DisplayMode) : NotificationConfigCommand()
    data class Back(val displayMode: DisplayMode) : NotificationConfigCommand()
}
