/*
 * One reading of the condition: VISIBLE when true, GONE when false.
 */
package mz.viewextensions

import android.view.View

/** Shows the view when the condition holds, else takes it out of the layout. */
fun View.setVisibilityWhen(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
