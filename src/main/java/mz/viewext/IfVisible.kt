/*
 * A null receiver does nothing; otherwise ViewUtils.ifVisible runs the block only when the view is
 * VISIBLE.
 */
package mz.viewext

import android.view.View
import mz.view.ViewUtils

/** Runs the block with the view when there is one and it shows (after visibleIf, which hands back null when not). */
fun <V : View> V?.ifVisible(block: (V) -> Unit) {
    if (this != null) ViewUtils.ifVisible(this, block)
}
