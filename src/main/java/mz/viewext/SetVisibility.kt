/*
 * Reads the condition once: true gives VISIBLE, false gives GONE.
 */
package mz.viewext

import android.view.View

/** Visible while the condition holds, gone when not. */
fun View.setVisibility(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
