/*
 * The condition is read once: true gives VISIBLE, otherwise GONE.
 */
package mz.view

import android.view.View

/** Visible while the condition holds, gone when not. */
fun View.setVisibleIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
