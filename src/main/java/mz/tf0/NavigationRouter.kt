package mz.tf0

import android.content.Intent
import javax.inject.Inject
import mz.rw0.SafeActivityStarter

// Written for the k4h2 part (issue 15): the world screen's router; screens started from elsewhere open over
// the screen that registered last.
class NavigationRouter @Inject constructor() {

    fun registerSafeStartActivityFromAnotherTaskListener(listener: SafeActivityStarter.Listener) =
        SafeActivityStarter.register(listener)

    fun startActivity(intent: Intent) = SafeActivityStarter.start(intent)
}
