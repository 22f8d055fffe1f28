/*
 * An injectable front for SafeActivityStarter: it passes listener registration and activity starts
 * on to that object's static methods, so callers can depend on an injected instance.
 */
package mz.tf0

import android.content.Intent
import javax.inject.Inject
import mz.rw0.SafeActivityStarter

// The world screen's router; screens started from elsewhere open over
// the screen that registered last.
class NavigationRouter @Inject constructor() {

    fun registerSafeStartActivityFromAnotherTaskListener(listener: SafeActivityStarter.Listener) =
        SafeActivityStarter.register(listener)

    fun startActivity(intent: Intent) = SafeActivityStarter.start(intent)
}
