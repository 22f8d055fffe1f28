/*
 * INVISIBLE hides the view but keeps its space; invisible(view) is the same call as a plain static
 * function for Java.
 */
package mz.viewextensions

import android.view.View

/** Hides the view but keeps its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()
