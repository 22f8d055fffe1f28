/*
 * active sets the enabled state and the alpha from one reading of the condition: alpha 1 when
 * enabled, 0.5 when not.
 */
package mz.viewextensions

import android.view.View
import android.widget.ImageView

/** Enables the view (full colour) when the condition holds, else disables it (faded). */
fun View.active(condition: () -> Boolean) {
    val enabled = condition()
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** Whether the image view holds a drawable. */
fun ImageView.hasDrawable(): Boolean = drawable != null
