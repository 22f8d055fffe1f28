/*
 * Extensions that show a view or remove it from the layout.
 */
package core.view

import android.view.View

/** Shows the view. */
fun View.visibility() {
    visibility = View.VISIBLE
}

/** Hides the view (gone). */
fun View.hideVisibility() {
    visibility = View.GONE
}
