/*
 * Tints a drawable by state: mutate keeps the tint off other drawables sharing its state, and wrap
 * lets older platforms take tint lists.
 */
package mz.tint

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object TintUtil {

    /** A copy of the drawable tinted by state with the colours. */
    @JvmStatic
    fun tint(drawable: Drawable, colors: ColorStateList): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, colors) }
}
