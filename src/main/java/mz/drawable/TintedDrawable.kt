package mz.drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The drawable, tinted with the colour (a copy: the shared drawable keeps its colours). */
fun Resources.getTintedDrawable(@DrawableRes id: Int, @ColorInt color: Int): Drawable? =
    ResourcesCompat.getDrawable(this, id, null)?.mutate()?.let { drawable ->
        DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
    }
