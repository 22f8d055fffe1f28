/*
 * Builds the "<width>x<height>" segment from two dimension resources converted to whole pixels;
 * 120px and 80px give "120x80".
 */
package mz.imageloading

import android.content.res.Resources
import androidx.annotation.DimenRes

/** The size segment of an image server's URL ("<width>x<height>", in pixels) for a view of these dimensions. */
object ImageUrls {
    @JvmStatic
    fun sizeSegment(resources: Resources, @DimenRes width: Int, @DimenRes height: Int): String =
        "${resources.getDimensionPixelSize(width)}x${resources.getDimensionPixelSize(height)}"
}
