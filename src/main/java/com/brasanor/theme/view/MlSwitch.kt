/*
 * A SwitchCompat that recolours itself from a stream of Theme values: each Theme goes through the
 * current ThemeAdapter into a ThemeState, whose tint colour retints the track and thumb drawables
 * and whose text colour is set on the label. The stream and refresh both come from a ThemeHolder
 * delegate, and the subscription is tied to the view through ViewUtils.attachTo.
 */
package com.brasanor.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.brasanor.theme.model.Theme
import mz.adapter.ThemeAdapter
import mz.colors.ThemeColors
import mz.dimens.Dimens
import mz.logging.LogUtil
import mz.state.ThemeState
import mz.theme.ThemeAware
import mz.tint.TintUtil
import mz.view.ViewUtils

class MlSwitch(
        context: Context,
        attrs: AttributeSet?
) : SwitchCompat(context, attrs), ThemeAware {

  override fun observeTheme() = themeDelegate.observeTheme()

  private val themeDelegate = ThemeAware.ThemeHolder(context)

  /**
   * Replacing the adapter calls refresh so the new mapping is applied; the initial default is
   * assigned without going through this setter.
   */
  var adapter: ThemeAdapter = ThemeAdapter.Default()
    set(value) {
      field = value
      refresh()
    }

  /**
   * Runs after themeDelegate and adapter are initialised above, which this block needs; stream
   * errors are logged instead of reaching the subscriber.
   */
  init {
    val themeDisposable = observeTheme()
            .map(this::selectTheme)
            .subscribe(this::applyTheme, { LogUtil.e(it) })

    ViewUtils.attachTo(themeDisposable, this)
  }

  /**
   * ColorStateList uses the first row that matches, so order matters: disabled, then enabled but
   * neither activated nor checked, then activated, then checked. The thumb uses alpha factor 1
   * with grey slots 5 and 2, and the track uses factor 0.5 with grey slots 6 and 5.
   */
  private fun buildTintStateList(@ColorInt accentColor: Int, forThumb: Boolean): ColorStateList {
    val alphaAccentColor: Int = Dimens.applyAlpha(accentColor, if (forThumb) 1f else .5f)
    val inactiveColorLow =
            if (forThumb)
              ContextCompat.getColor(context, ThemeColors.grayscale_slot_5) else ContextCompat.getColor(context, ThemeColors.grayscale_slot_6)
    val inactiveColorHigh =
            if (forThumb)
              ContextCompat.getColor(context, ThemeColors.grayscale_slot_2) else ContextCompat.getColor(context, ThemeColors.grayscale_slot_5)

    val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_activated,
                    -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
    )

    val colors = intArrayOf(inactiveColorLow, inactiveColorHigh, alphaAccentColor, alphaAccentColor)
    return ColorStateList(states, colors)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    refresh()
  }

  private fun applyTheme(theme: ThemeState) {
    setTint(theme.tintColor)
    setTextColor(theme.textColor)
  }

  /**
   * Each drawable is replaced by its tinted result; a null drawable is skipped.
   */
  private fun setTint(@ColorInt color: Int) {
    trackDrawable?.let {
      trackDrawable = tintDrawable(it, color, false)
    }
    thumbDrawable?.let {
      thumbDrawable = tintDrawable(it, color, true)
    }
  }

  private fun selectTheme(theme: Theme): ThemeState {
    return adapter.adapt(theme)
  }

  private fun tintDrawable(drawable: Drawable, @ColorInt accentColor: Int, forThumb: Boolean): Drawable {
    return TintUtil.tint(drawable, buildTintStateList(accentColor, forThumb))
  }

  override fun refresh() {
    themeDelegate.refresh()
  }
}
