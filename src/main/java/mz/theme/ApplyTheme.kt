/*
 * Sets the window's status bar to the first base slot colour of the current theme.
 */
package mz.theme

import android.app.Activity

/** Paints the screen's status bar in the app theme's main colour. */
fun applyTheme(activity: Activity) {
    ThemeAware.current(activity).value?.let { activity.window.statusBarColor = it.baseSlot1 }
}
