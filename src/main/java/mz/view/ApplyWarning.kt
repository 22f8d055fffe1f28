/*
 * Sets the view to VISIBLE or GONE, evaluating the condition once.
 */
package mz.view

import android.view.View

/** Shows the warning while the condition holds, hides it (gone) when not. */
fun View.applyWarning(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
