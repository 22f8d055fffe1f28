/*
 * Combines a step indicator, a row of text labels and a message line, all inflated from one layout
 * in init. setSteps sorts the steps by position and hands them, with the progress value, to the
 * indicator, while the chained setters adjust colors and text. After each indicator draw,
 * onDrawComplete shows the message and rebuilds the labels from the x positions the indicator just
 * computed, so the labels follow the bullets after every resize or redraw.
 */
package com.brasanor.mlapp.orders.history.ui.view.stepperprogress

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brasanor.mlapp.orders.R

class StepsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr), StepsViewIndicator.DrawListener {

  private val indicator: StepsViewIndicator
  private val labelsContainer: FrameLayout
  private val messageView: TextView
  /**
   * Kept sorted by position, and the indicator holds the same list in the same order, so index i
   * here matches thumb x i there.
   */
  private val steps = ArrayList<StepItem>()
  /**
   * Color of a label's name part for every step except the one at the current progress.
   */
  private var labelColor = Color.BLACK

  /**
   * Clears and recreates every label on each call, placing each at its step's thumb x.
   */
  private fun renderLabels() {
    labelsContainer.removeAllViews()
    val positions = indicator.thumbContainerXPosition
    steps.forEachIndexed { index, item ->
      var progress = positions[index]
      // The last step never gets a label, and steps whose x is still 0 are skipped, which happens
      // for all steps before the indicator has been sized.
      if (index != steps.lastIndex && progress > 0) {
        val label = item.label + " " + item.formattedDate
        val labelView: TextView = LayoutInflater.from(context).inflate(R.layout.step_label, labelsContainer, false) as TextView
        labelView.text = buildLabelText(label, item, item.label)
        // The first label is pulled toward the left edge, so an x of 24 becomes 2.4.
        if (index == 0) progress *= 0.1f
        labelView.x = progress
        labelsContainer.addView(labelView)
      }
    }
  }

  /**
   * The first label.length characters, the name, are bold and colored, and the remainder, a space
   * plus the date, is gray.
   */
  private fun buildLabelText(text: String, step: StepItem, label: String): SpannableString {
    val spannable = SpannableString(text)
    // Only a step whose position equals the progress value exactly is highlighted, and only when
    // progress is positive.
    val completed = step.position == indicator.currentPosition && indicator.currentPosition > 0
    val gray6 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grayscale_slot_6))
    val purple500 = if (completed) {
      ForegroundColorSpan(indicator.completedBarColor)
    } else {
      ForegroundColorSpan(labelColor)
    }
    val bold = StyleSpan(Typeface.BOLD)
    spannable.setSpan(purple500, 0, label.length, 0)
    spannable.setSpan(bold, 0, label.length, 0)
    spannable.setSpan(gray6, label.length, text.length, 0)
    return spannable
  }

  /**
   * The indicator calls this at the end of every onDraw, so the message stays hidden until the
   * first draw.
   */
  override fun onDrawComplete() {
    messageView.visibility = View.VISIBLE
    renderLabels()
  }

  fun setSteps(steps: List<StepItem>, currentProgress: Float): StepsView {
    this.steps.clear()
    // Sorting works on a copy, so the caller's list keeps its order.
    this.steps.addAll(steps.sortedWith(PositionComparator()))
    // Progress must be set before setStepSize, because that call computes completedX from it.
    indicator.currentPosition = currentProgress
    indicator.setStepSize(this.steps)
    return this
  }

  fun redraw() {
    indicator.invalidate()
  }

  fun barColor(color: Int): StepsView {
    indicator.barColor = color
    return this
  }

  fun completedBulletColor(color: Int): StepsView {
    indicator.completedBulletColor = color
    return this
  }

  fun bulletColor(color: Int): StepsView {
    indicator.bulletColor = color
    return this
  }

  fun labelColor(color: Int): StepsView {
    labelColor = color
    return this
  }

  fun messageColor(color: Int): StepsView {
    messageView.setTextColor(color)
    return this
  }

  fun message(msg: String): StepsView {
    messageView.text = msg
    return this
  }

  fun completedBarColor(color: Int): StepsView {
    indicator.completedBarColor = color
    return this
  }

  init {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.widget_steps_view, this)
    indicator = view.findViewById<View>(R.id.steps_view_indicators) as StepsViewIndicator
    indicator.drawListener = this
    labelsContainer = view.findViewById<View>(R.id.step_view_labels_container) as FrameLayout
    messageView = view.findViewById<View>(R.id.steps_view_message) as TextView
    // Stays hidden until the indicator first finishes drawing.
    messageView.visibility = View.GONE
  }

  /**
   * position is a fraction of the bar width, on the same scale as the progress passed to setSteps.
   */
  class StepItem(val label: String, val position: Float, val formattedDate: String)

  internal class PositionComparator : Comparator<StepItem> {

    override fun compare(a: StepItem, b: StepItem): Int {
      return a.position.compareTo(b.position)
    }
  }
}
