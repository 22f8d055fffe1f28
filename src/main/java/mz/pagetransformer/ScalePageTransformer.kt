/*
 * Scales each page by its distance from the centre. With minScale 0.8, position 0 gives 1, ±0.5
 * gives 0.9, and ±1 or further stays at 0.8.
 */
package mz.pagetransformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks the pages beside the current one down to [minScale], growing them as they come to the middle. */
class ScalePageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = maxOf(minScale, 1 - abs(position) * (1 - minScale))
        page.scaleX = scale
        page.scaleY = scale
    }
}
