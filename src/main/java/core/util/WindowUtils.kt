/*
 * Puts an activity's window in full screen and keeps the display on while that window shows.
 */
package core.util

import android.app.Activity
import android.view.WindowManager

/** The face capture's window: full screen, kept on while the camera shows. */
object WindowUtils {
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
