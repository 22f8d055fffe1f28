/*
 * The drawable goes on the right side, also in right-to-left layouts, sized to its intrinsic
 * bounds; the other sides are cleared.
 */
package mz.viewext

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Puts the drawable at the end of the text. */
fun TextView.setDrawable(@DrawableRes drawable: Int, context: Context) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawable), null)
}
