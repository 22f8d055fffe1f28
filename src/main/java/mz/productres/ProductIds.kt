/*
 * Re-exports ids from the shared resources module. @JvmField on an object property makes each one
 * a static field, so Java reads ProductIds.toolbar without a getter.
 */
package mz.productres

import mz.resources.R

/** The app's id resources, as the productids of this part of the app name them (an object, so the Java screens see it). */
object ProductIds {
    @JvmField val toolbar = R.id.toolbar
    @JvmField val view_root = R.id.view_root
    @JvmField val progress = R.id.progress
    @JvmField val empty_state = R.id.empty_state
    @JvmField val error_state = R.id.error_state
    @JvmField val button_go_home = R.id.button_go_home
    @JvmField val fragment_container = R.id.fragment_container
}
