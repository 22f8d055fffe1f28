/*
 * Draws a carousel page indicator by giving the base-class options fixed pixel sizes and theme
 * colours, and letting an IndicatorDrawer built from those options do all measuring and drawing.
 * Option changes reported by the base class are passed to the drawer, and initialize rebuilds the
 * drawer before the base class continues.
 */
package com.brasanor.foundation.component.carouselindicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.view.disposeOnDetach
import mz.fj.BaseIndicatorView
import mz.gj.IndicatorDrawer
import mz.hj.IndicatorOptions
import mz.theme.ThemeAware
import mz.logging.LogUtil
import mz.dimension.DimensionUtils

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)

    private lateinit var drawer: IndicatorDrawer

    /**
     * The lambda reads drawer only when it is invoked, so the lateinit drawer must already be
     * assigned by then; init assigns it.
     */
    override var onIndicatorOptionsChanged: (IndicatorOptions) -> Unit = {
        drawer.update(it)
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()

    init {
        // The sizes go through DimensionUtils.toPx before the drawer is created, so the first
        // drawer is built with them.
        indicatorOptions.radius = DimensionUtils.toPx(8f)
        indicatorOptions.spacing = DimensionUtils.toPx(8f)
        indicatorOptions.width = DimensionUtils.toPx(32f)
        this.drawer = IndicatorDrawer(indicatorOptions)

        // The subscription is disposed when the view detaches, and errors are routed to LogUtil.e.
        observeTheme()
            .subscribe(::setTheme, LogUtil::e)
            .disposeOnDetach(this)
    }

    private fun setTheme(theme: Theme) {
        indicatorOptions.selectedColor = theme.baseSlot1
        indicatorOptions.unselectedColor = theme.baseSlot1
    }

    override fun initialize() {
        // The drawer is replaced from the current options before the base class's initialize runs.
        this.drawer = IndicatorDrawer(indicatorOptions)
        super.initialize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The base measure runs first, then its result is overwritten with the size the drawer
        // computes from the same specs.
        val indicatorSize = drawer.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(indicatorSize.width, indicatorSize.height)
    }
}
