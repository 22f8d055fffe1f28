/*
 * Draws a horizontal bar with one bullet per step, with step and progress positions given as
 * fractions of the bar width. setStepSize and onSizeChanged both recompute the pixel x of each
 * step and of the progress end, so positions mean something only once the view has been sized.
 * onDraw paints the background bar, the completed part, the endpoint circles and then the bullets
 * over them, and finally notifies drawListener. thumbContainerXPosition holds one x per entry of
 * steps, in the same order, and both drawBullets and the owner's label code index the two lists
 * together.
 */
package com.brasanor.mlapp.orders.history.ui.view.stepperprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class StepsViewIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle) {

  /**
   * Base unit of 40 dp converted to whole pixels. At density 2 it is 80 px, which gives a 45.6 px
   * bar, a 22.4 px bullet radius and a 24 px start margin.
   */
  private val size = TypedValue
      .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
      .toInt()
  private var centerY = 0f
  private var startX = 0f
  private var barTop = 0f
  private var barRight = 0f
  private var barBottom = 0f
  private val barHeight = 0.57f * size
  private val bulletRadius = size * 0.4f * 0.7f
  private val startMargin = size * 0.30f
  /**
   * Pixel x where the completed part of the bar ends.
   */
  private var completedX: Float = 0.toFloat()
  internal var drawListener: DrawListener? = null
  /**
   * Progress as a fraction of the bar width; a value of zero or below shows nothing as completed.
   */
  internal var currentPosition = 0f
  private val paint = Paint()
  private val steps = ArrayList<StepsView.StepItem>()
  internal var bulletColor = Color.WHITE
  internal var completedBarColor = Color.YELLOW
  internal var barColor = Color.BLACK
  internal var completedBulletColor = Color.WHITE
  internal var thumbContainerXPosition: MutableList<Float> = ArrayList()

  private fun computeThumbPositions() {
    thumbContainerXPosition.clear()
    steps.forEach {
      val w = barRight - startX
      // The *100/100 cancels out, so location is the width times position, with no startX offset.
      // With startX 24 and width 324, w is 300 and a step at 0.5 lands at 150.
      var location = w * (it.position * 100) / 100
      // A step at position 0 is moved to startX. Before sizing, startX is also 0, so every x is 0.
      if (location <= 0) location = startX

      thumbContainerXPosition.add(location)
    }
    completedX = (barRight - startX) * (currentPosition * 100) / 100
    if (currentPosition > 0) invalidate()
  }

  private fun drawBar(canvas: Canvas) {
    if (thumbContainerXPosition.isEmpty()) return
    val color = barColor
    paint.color = color

    // With no steps nothing is drawn, since first() and last() need at least one.
    canvas.drawRect(thumbContainerXPosition.first(), barTop, thumbContainerXPosition.last(), barBottom, paint)
    // The completed overlay runs from the first step to completedX, drawn on top of the full bar.
    if (currentPosition > 0) {
      paint.color = completedBarColor
      canvas.drawRect(thumbContainerXPosition.first(), barTop, completedX, barBottom, paint)
    }
    // draw endpoints
    drawEndpoints(canvas)
  }

  private fun drawCompletedBullet(canvas: Canvas, position: Float) {
    val outerColor = completedBarColor
    paint.color = outerColor
    canvas.drawCircle(position, centerY, bulletRadius, paint)
    val innerColor = completedBulletColor
    paint.color = innerColor
    canvas.drawCircle(position, centerY, bulletRadius / 1.2f, paint)
  }

  private fun drawIncompleteBullet(canvas: Canvas, position: Float) {
    val color = bulletColor
    paint.color = color
    canvas.drawCircle(position, centerY, bulletRadius / 2, paint)
  }

  private fun drawBullets(canvas: Canvas) {
    thumbContainerXPosition.forEachIndexed { index, position ->
      val pos = steps.get(index).position
      when {
        // A step exactly at the progress value gets the two-circle bullet, steps before it get a
        // small dot in completedBulletColor, and all others get a small dot in bulletColor. The
        // first two cases also require the bullet to lie at or left of completedX.
        pos == currentPosition && currentPosition > 0 && position <= completedX ->
          drawCompletedBullet(canvas, position)
        pos < currentPosition && currentPosition > 0 && position <= completedX ->
          drawCurrentBullet(canvas, position)
        else -> drawIncompleteBullet(canvas, position)
      }
    }
  }

  private fun drawCurrentBullet(canvas: Canvas, position: Float) {
    val color = completedBulletColor
    paint.color = color
    canvas.drawCircle(position, centerY, bulletRadius / 2, paint)
  }

  private fun drawEndpoints(canvas: Canvas) {
    val startX = thumbContainerXPosition.first()
    val endX = thumbContainerXPosition.last()

    // The start circle switches to the completed color once progress has reached the first step's
    // position.
    val startColor = if (steps.first().position <= currentPosition && currentPosition > 0)
      completedBarColor else barColor

    // draw start bullet
    paint.color = startColor
    canvas.drawCircle(startX, centerY, bulletRadius, paint)

    // draw end bullet
    paint.color = barColor
    canvas.drawCircle(endX, centerY, bulletRadius, paint)

    // A full-size circle marks the current end of progress. Bullets drawn afterwards in onDraw
    // paint over these endpoint circles.
    if (currentPosition > 0) {
      paint.color = completedBarColor
      canvas.drawCircle(completedX, centerY, bulletRadius, paint)
    }
  }


  @Synchronized override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    paint.isAntiAlias = true
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 2f
    paint.style = Paint.Style.FILL
    drawBar(canvas)
    drawBullets(canvas)

    // Runs after every draw, and the owning StepsView rebuilds its labels here.
    drawListener?.onDrawComplete()
  }

  /**
   * Width is whatever the parent offers, or 200 px if unconstrained. Height asks for size plus 20
   * px and never exceeds the parent's size, even under an EXACTLY spec: 100 px wanted with a 60 px
   * limit gives 60, and with a 150 px limit gives 100.
   */
  @Synchronized override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val defaultSize = 200
    val neededHeight = size + 20
    val width: Int
    val height: Int

    //Measure Width
    if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
      width = defaultSize
    } else {
      //Can be whatever the parent says
      width = View.MeasureSpec.getSize(widthMeasureSpec)
    }

    //Measure Height
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
      height = neededHeight
    } else {
      //Can't be bigger than...
      height = neededHeight.coerceAtMost(View.MeasureSpec.getSize(heightMeasureSpec))
    }
    setMeasuredDimension(width, height)
  }

  /**
   * Here we get the full width given to us.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Set dimensions for bars and circles
    this.centerY = this.height * 0.5f
    this.startX = startMargin
    // barTop and barBottom are centerY minus and plus half of barHeight, so the bar is centered
    // vertically.
    this.barTop = centerY - (barHeight / 2)
    // The bar has no right margin, so a step at position 1 sits on the right edge.
    this.barRight = this.width.toFloat()
    this.barBottom = (this.height + barHeight) * 0.5f
    // Every x depends on these bounds, so positions are recomputed on each size change.
    computeThumbPositions()
  }

  internal fun setStepSize(steps: List<StepsView.StepItem>) {
    this.steps.clear()
    this.steps.addAll(steps)
    computeThumbPositions()
  }

  interface DrawListener {

    fun onDrawComplete()
  }
}
