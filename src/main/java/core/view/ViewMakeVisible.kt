/*
 * Extension that makes any view visible.
 */
package core.view

import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
}
