/*
 * Measures as a plain ImageView, then trims paddingRightLeft from both sides of the width and
 * derives the height as that width divided by aspectRatio.
 */
package com.brasanor.foundation.component.aspectratioimageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AspectRatioImageView : ImageView {

    var aspectRatio: Float = 1.0f
    var paddingRightLeft: Int = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth - (paddingRightLeft * 2)
        // For a measured width of 400, paddingRightLeft 20 and aspectRatio 1.5, the width becomes
        // 360 and the height 240.
        setMeasuredDimension(width, (width / aspectRatio).toInt())
    }
}
