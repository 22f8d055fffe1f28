package mz.viewextensions

import android.view.View

/** Hides the view but keeps its place in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun invisible(view: View) = view.invisible()
