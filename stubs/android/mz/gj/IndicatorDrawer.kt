// Stand-in for the page-indicator library's drawer (the library is not served here): measures and draws
// a row of dots, the selected one wider.
package mz.gj

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import mz.hj.IndicatorOptions

class IndicatorDrawer(private var options: IndicatorOptions) {

    class Size(val width: Int, val height: Int)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun update(options: IndicatorOptions) {
        this.options = options
    }

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Size {
        val pages = options.pageSize
        if (pages <= 0) return Size(0, 0)
        val width = (pages - 1) * (options.radius + options.spacing) + options.width
        return Size(View.resolveSize(Math.ceil(width.toDouble()).toInt(), widthMeasureSpec),
            View.resolveSize(Math.ceil(options.radius.toDouble()).toInt(), heightMeasureSpec))
    }

    fun draw(canvas: Canvas) {
        val pages = options.pageSize
        if (pages <= 0) return
        val dot = options.radius
        val step = dot + options.spacing
        val corner = dot / 2
        paint.color = options.unselectedColor
        for (page in 0 until pages) {
            // the selected page's dot is the wide one drawn below; the dots after it move right
            val left = page * step + if (page > options.currentPosition) options.width - dot else 0f
            if (page == options.currentPosition) continue
            rect.set(left, 0f, left + dot, dot)
            canvas.drawRoundRect(rect, corner, corner, paint)
        }
        paint.color = options.selectedColor
        val left = options.slidePosition * step
        rect.set(left, 0f, left + options.width, dot)
        canvas.drawRoundRect(rect, corner, corner, paint)
    }
}
