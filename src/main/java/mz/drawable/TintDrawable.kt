package mz.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** A copy of [drawable] tinted with [color] (null for none). */
fun tintDrawable(drawable: Drawable?, @ColorInt color: Int): Drawable? =
    drawable?.mutate()?.let { DrawableCompat.wrap(it).apply { DrawableCompat.setTint(this, color) } }
