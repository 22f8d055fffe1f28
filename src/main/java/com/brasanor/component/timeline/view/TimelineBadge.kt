/*
 * Text badge for timeline items whose background follows its text colour: each setTextColor call
 * builds a new rounded, faint fill in that colour and wraps it in a ripple of the same colour. The
 * text appearance and equal padding on all four sides are applied once, at construction.
 */
package com.brasanor.component.timeline.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import mz.timelineres.R
import mz.dimens.Dimens

class TimelineBadge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setTextColor(color: Int) {
        super.setTextColor(color)

        // The corner radius comes from the amount_badge dimension resource.
        val radius = context.resources.getDimension(R.dimen.amount_badge)

        val rippleColor = ColorStateList.valueOf(color)
        val contentDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            // An alpha of 12 out of 255 makes the fill about 5 percent opaque, a faint tint of the
            // text colour.
            alpha = 12
            cornerRadius = radius
        }
        // The ripple uses the full-strength colour, and with a null mask the content drawable
        // bounds it.
        val rippleDrawable = RippleDrawable(rippleColor, contentDrawable, null)
        background = rippleDrawable
    }

    companion object {
        /**
         * Computed once and shared by all instances.
         */
        private val PADDING = Dimens.toPx(4)
    }

    init {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Medium_Nano)
        setPadding(PADDING, PADDING, PADDING, PADDING)
    }
}
