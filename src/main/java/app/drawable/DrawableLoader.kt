/*
 * Loads drawables for tinting and for map markers. load mutates the drawable before tinting, so
 * the colour stays off other users of the same resource. toBitmapDescriptor draws a drawable into
 * a bitmap at its intrinsic size for a Google Maps marker.
 */
package app.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Loads drawables, tinted or turned into map markers. */
object DrawableLoader {

    /** The drawable, tinted with the colour. */
    @JvmStatic
    fun load(resources: Resources, id: Int, color: Int): Drawable? =
        ResourcesCompat.getDrawable(resources, id, null)?.mutate()?.also { it.tint(color) }

    /** The drawable drawn into a bitmap, as a map marker icon. */
    @JvmStatic
    fun toBitmapDescriptor(context: Context, id: Int): BitmapDescriptor {
        // Throws IllegalStateException when the resource gives no drawable.
        val drawable = checkNotNull(ContextCompat.getDrawable(context, id))
        // A drawable without an intrinsic size reports -1 or 0. The floor of 1 keeps createBitmap
        // from failing, which gives a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).let {
            drawable.setBounds(0, 0, it.width, it.height)
            drawable.draw(it)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/** Tints the drawable, if there is one, with the colour. */
fun Drawable?.tint(color: Int) {
    // A null receiver does nothing.
    this?.let { DrawableCompat.setTint(DrawableCompat.wrap(it).mutate(), color) }
}
