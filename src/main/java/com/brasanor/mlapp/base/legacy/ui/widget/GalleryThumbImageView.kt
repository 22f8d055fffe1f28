/*
 * Forces a square size of one third of the screen width, after taking away four carrousel spacings
 * and two borders.
 */
package com.brasanor.mlapp.base.legacy.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.resources.R

class GalleryThumbImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Example: width 1080, spacing 12, border 4 gives (1080 - 48 - 8) / 3 = 341 by integer
     * division.
     */
    private val targetWidth: Int
        get() = (resources.displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.carrousel_spacing) * 4 -
                resources.getDimensionPixelSize(R.dimen.carrousel_border) * 2) / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val targetWith = targetWidth
        setMeasuredDimension(targetWith, targetWith)
    }
}
