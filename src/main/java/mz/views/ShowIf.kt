package mz.views

import android.view.View

/** Shows the view when the condition holds, else hides it (gone). */
inline fun View.showIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
