/*
 * Gives the pixel side to request for a product image on the current screen density.
 */
package mz.dimension

import android.content.Context
import javax.inject.Inject

// The pixel size a list's product image is asked for.
class DimensionAssigner @Inject constructor() {
    /** The image side for this screen's density (the list shows it at 96dp), at least 100 px. */
    fun imageSize(context: Context): Int =
        maxOf(MIN_SIZE, (IMAGE_DP * context.resources.displayMetrics.density).toInt())

    private companion object {
        const val IMAGE_DP = 96
        // Density 1.0 gives 96 px, raised to 100; density 2.0 gives 192.
        const val MIN_SIZE = 100
    }
}
