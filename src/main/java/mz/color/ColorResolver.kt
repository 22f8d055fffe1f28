/*
 * Resolves a colour int from an optional hex text, or from a colour resource when the text is
 * null, empty or only spaces.
 */
package mz.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours a mini-app names by hex ("#RRGGBB"), with the app's colour for none. */
object ColorResolver {
    /** The colour of [hex]; the default colour when there is none; throws for a text that is no colour. */
    @JvmStatic
    @ColorInt
    fun parseHexColor(hex: String?, context: Context, @ColorRes default: Int): Int =
        if (hex.isNullOrBlank()) defaultColor(context, default) else Color.parseColor(hex)

    /**
     * ContextCompat resolves the resource against the given context's theme, so the result can
     * differ between themed contexts.
     */
    @JvmStatic
    @ColorInt
    fun defaultColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
