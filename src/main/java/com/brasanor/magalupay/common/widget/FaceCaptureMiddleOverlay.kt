/*
 * Dims the whole view except an oval cut from the band between two anchor views, and rings that
 * oval in white. Each setter stores its anchor and asks for a redraw, and onDraw reads the
 * anchors' current edges, so the oval fits wherever they sit at draw time.
 */
package com.brasanor.magalupay.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The face frame over the camera's picture: the screen dimmed outside an oval that fills the space between the view
 * above it ([setAnchorTop]) and the one below ([setAnchorBottom]).
 */
class FaceCaptureMiddleOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var anchorTop: View? = null
    private var anchorBottom: View? = null
    private val dim = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 0, 0, 0) }
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val oval = RectF()
    private val path = Path()

    fun setAnchorTop(view: View) {
        anchorTop = view
        invalidate()
    }

    fun setAnchorBottom(view: View) {
        anchorBottom = view
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A view's edges are relative to its parent, so subtracting this view's top gives this
        // view's coordinates when both share a parent; a missing anchor falls back to this view's
        // own top or bottom.
        val top = anchorTop?.let { (it.bottom - this.top).toFloat() }?.coerceAtLeast(0f) ?: 0f
        val bottom = anchorBottom?.let { (it.top - this.top).toFloat() }?.coerceAtMost(height.toFloat()) ?: height.toFloat()
        if (bottom <= top) return
        val margin = width * MARGIN
        // With a 1000 px width the margin is 120: the oval spans x 120 to 880 and sits 60 px
        // inside the band at top and bottom.
        oval.set(margin, top + margin / 2, width - margin, bottom - margin / 2)
        path.reset()
        // Even-odd fill leaves the oval undimmed, because the rectangle and the oval both cover
        // it.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addOval(oval, Path.Direction.CW)
        canvas.drawPath(path, dim)
        canvas.drawOval(oval, outline)
    }

    private companion object {
        const val MARGIN = 0.12f
    }
}
