/*
 * Keeps an edit text's text, hint and background colors in step with a theme stream. In init, each
 * Theme from the holder is mapped through the current adapter and applied by updateTheme; errors
 * are logged and the subscription is passed to addTo with this view. Adapter changes, attaching to
 * a window and drawable-state refreshes all ask the holder to refresh.
 */
package com.afollestad.aesthetic.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.logging.LogUtil
import mz.adapter.ThemeColorProvider
import mz.theme.ThemeAware
import mz.themecolor.ThemeColor
import mz.viewtint.ViewColors
import core.extensions.addTo

class MlEditText(
  context: Context,
  attrs: AttributeSet?
) : AppCompatEditText(context, attrs), ThemeAware {
  private val themeHelper = ThemeAware.ThemeHolder(context)

  /**
   * The initial value skips this setter, so construction does not call refreshTheme; later
   * assignments do, and the map step reads the new adapter on each later emission.
   */
  var adapter: ThemeColorProvider = ThemeColorProvider.Default()
    set(value) {
      field = value
      refreshTheme()
    }

  /** The adapter as Kotlin callers set it (Java callers use the property's setter). */
  @JvmName("useAdapter")
  fun setAdapter(provider: ThemeColorProvider) {
    adapter = provider
  }

  init {
    observeTheme()
        .map { theme -> adapter.provideColor(theme) }
        .subscribe(::updateTheme, LogUtil::e)
        .addTo(this)
  }

  private fun updateTheme(theme: ThemeColor) {
    setTextColor(theme.textColor())
    setHintTextColor(theme.hintColor())
    ViewColors.tintBackground(this, theme.backgroundColor())
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    refreshTheme()
  }

  @Suppress("SENSELESS_COMPARISON")
  override fun refreshDrawableState() {
    super.refreshDrawableState()
    // The base constructor may call this before themeHelper is assigned.
    if (themeHelper != null) refreshTheme()
  }

  override fun observeTheme(): Observable<Theme> = themeHelper.observeTheme()

  override fun refreshTheme() = themeHelper.refreshTheme()
}
