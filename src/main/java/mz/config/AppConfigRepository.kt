/*
 * Holds one Tracker for the newer home to read settings through.
 */
package mz.config

import javax.inject.Inject

// The app's remote settings, as the newer home holds them.
class AppConfigRepository @Inject constructor() {
    val tracker: Tracker = Tracker()
}
