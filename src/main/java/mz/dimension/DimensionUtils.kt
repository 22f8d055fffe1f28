/*
 * Converts dp to float pixels with the system density, and reads dimension resources in whole
 * pixels.
 */
package mz.dimension

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes

object DimensionUtils {

    /**
     * No rounding: 1.5dp at density 3.0 gives 4.5.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPx(dp: Float): Float = dpToPx(dp)

    /** The dimension resource in whole pixels. */
    @JvmStatic
    fun pixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    /**
     * A missing value counts as 0.
     */
    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f
}
