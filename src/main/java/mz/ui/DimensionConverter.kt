/*
 * Converts dp by the display's density and truncates to whole pixels, so 3 dp at density 1.5 gives
 * 4.
 */
package mz.ui

import android.content.res.Resources
import android.util.TypedValue

/** Density-independent pixels to the screen's pixels. */
object DimensionConverter {
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
