package mz.config

import javax.inject.Inject

// Written for the k4hh part (issue 15): missing in the tree. The app's remote settings, as the newer home holds them.
class AppConfigRepository @Inject constructor() {
    val tracker: Tracker = Tracker()
}
