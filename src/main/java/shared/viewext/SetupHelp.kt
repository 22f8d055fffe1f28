/*
 * Reads the lambda once per call; false hides the view entirely (GONE).
 */
package shared.viewext

import android.view.View

/** Shows the help button when [visible] says so. */
fun View.setupHelp(visible: () -> Boolean) {
    visibility = if (visible()) View.VISIBLE else View.GONE
}
