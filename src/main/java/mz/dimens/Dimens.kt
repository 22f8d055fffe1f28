/*
 * Converts dp to pixels using the system display density, and scales a colour's alpha.
 */
package mz.dimens

import android.content.res.Resources
import android.graphics.Color
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, and colour helpers for drawing. */
object Dimens {

    /**
     * Read from the system resources on every call, not from a Context, so density overrides set
     * on a Context are not seen.
     */
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /** The colour with its alpha multiplied by the factor. */
    @JvmStatic
    fun applyAlpha(color: Int, factor: Float): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}

/** These dp in pixels. */
fun dp(value: Int): Int = Dimens.dpToPx(value)

/** These dp in pixels. */
val Int.dp: Int
    get() = Dimens.dpToPx(this)
