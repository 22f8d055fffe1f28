/*
 * Small view helpers: a short toast, and a drawable tinted on its own mutated copy.
 */
package app.ui

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Shown with the short duration, using the activity as its context.
 */
fun Activity.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** The drawable, tinted with [color] (a copy: other users of it keep their colour). */
fun tintedDrawable(resources: Resources, @DrawableRes id: Int, @ColorInt color: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
