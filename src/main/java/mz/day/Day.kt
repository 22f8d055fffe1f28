/*
 * Draws a pickable day as a centred text cell whose fill and text colour show whether it is
 * selected. bind sets the text and repaints through select or deselect, and both build a fresh
 * rounded drawable from the theme's colours.
 */
package mz.day

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import mz.theme.ThemeAware

/** A day to pick: its id, the text shown and whether it is the one picked. */
data class DayModel(val id: String, val text: String, val isSelected: Boolean = false)

/** A day as a square cell: filled with the theme's colour when selected, outlined otherwise. */
class DayItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Read once, when the view is built, so a later theme change reaches only cells created after
     * it.
     */
    private val theme = ThemeAware.current(context).value ?: ThemeAware.defaultTheme(context)

    init {
        gravity = Gravity.CENTER
        minHeight = (48 * resources.displayMetrics.density).toInt()
        textSize = 16f
    }

    fun bind(day: DayModel) {
        text = day.text
        if (day.isSelected) select() else deselect()
    }

    fun select() = paint(fill = theme.baseSlot1, textColor = theme.grayscaleSlot1)

    fun deselect() = paint(fill = Color.TRANSPARENT, textColor = theme.grayscaleSlot6)

    private fun paint(fill: Int, textColor: Int) {
        setTextColor(textColor)
        background = GradientDrawable().apply {
            setColor(fill)
            // The border is always baseSlot1, so a selected cell looks solid and an unselected one
            // outlined. Its width is the density truncated, so density 1.5 gives 1 px.
            setStroke((resources.displayMetrics.density).toInt(), theme.baseSlot1)
            cornerRadius = 8 * resources.displayMetrics.density
        }
    }
}
