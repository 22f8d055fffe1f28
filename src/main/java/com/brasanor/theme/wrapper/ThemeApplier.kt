/*
 * Applies theme changes to an activity: attach subscribes to ThemeContext updates, and each update
 * is deduplicated and then either applied at once or animated toward. setTheme passes the theme to
 * the legacy proxy and colours the status bar. lastThemeContext holds the latest target, while
 * currentThemeContext holds what is on screen, including intermediate values during an animation.
 * initTheme applies the provider's default theme, and clearTheme unregisters and detaches.
 */
package com.brasanor.theme.wrapper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.brasanor.theme.model.Theme
import io.reactivex.functions.Consumer
import mz.wrapper.ArchProxy
import mz.context.ContextWrapper2
import mz.wrapper.LegacyProxy
import mz.wrapper.RatingPreferences
import mz.wrapper.ThemeContext
import mz.wrapper.ThemeContextEvaluator
import mz.wrapper.ThemeManager

class ThemeApplier(
        private val themeProvider: RatingPreferences,
        private val themeManager: ThemeManager,
        private val legacyProxy: LegacyProxy,
        private val archProxy: ArchProxy) {

  /**
   * Fetched from the provider once, on first use in initTheme.
   */
  private val defaultTheme: Theme by lazy { themeProvider.provideTheme() }

  private val themeObserver = Consumer<ThemeContext> { onThemeContextChanged(it) }
  private var lastThemeContext: ThemeContext? = null

  private var currentThemeContext: ThemeContext? = null
  private var themeAnimator: AnimatorSet? = null

  /**
   * Cancels any running animation first; because setTheme updates currentThemeContext on every
   * frame, a new animation starts from the intermediate theme rather than jumping back to the old
   * one.
   */
  private fun animateTheme(themeContext: ThemeContext) {
    themeAnimator?.cancel()
    themeAnimator = AnimatorSet().apply {
      // The animator drives setTheme through the "theme" property
      playTogether(ObjectAnimator.ofObject(
              this@ThemeApplier,
      "theme",
              ThemeContextEvaluator,
              currentThemeContext,
              themeContext
      ))
      interpolator = FastOutSlowInInterpolator()
      // Duration is in milliseconds.
      duration = 200
    }.also {
      it.start()
    }
  }

  private var animationEnabled = true

  /**
   * A context equal to the last target is ignored. While nothing has been shown yet, the theme is
   * applied directly because there is no start value to animate from. Otherwise it is animated if
   * animationEnabled is true.
   */
  private fun applyThemeContext(theme: ThemeContext) {
    if (lastThemeContext == theme) {
      return
    }

    if (animationEnabled && currentThemeContext != null) {
      animateTheme(theme)
    } else {
      setTheme(theme)
    }

    lastThemeContext = theme
  }

  @Keep
  fun setTheme(theme: ThemeContext) {
    currentThemeContext = theme
    val resolvedTheme = theme.theme
    legacyProxy.applyTheme(resolvedTheme)
    applyStatusBarColor(resolvedTheme.baseSlot1, theme.context)
  }

  private fun applyStatusBarColor(
          @ColorInt color: Int,
          context: Context) {
    (context.let { if (it is ContextWrapper2) it.baseContext ?: it else it } as? Activity)?.run {
      window.apply {
        // statusBarColor only takes effect when the window draws system bar backgrounds.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
      }
    }
  }

  private fun onThemeContextChanged(themeContext: ThemeContext) = applyThemeContext(themeContext)

  fun initTheme(context: Context) {
    legacyProxy.init(context)
    defaultTheme.apply()
  }

  fun clearTheme(context: Context) {
    themeManager.unregister(context)
    archProxy.clear()
    legacyProxy.detach(context)
  }

  fun getLastThemeContext(): ThemeContext? = lastThemeContext

  private fun Theme.apply() {
    legacyProxy.applyColors(baseSlot1, grayscaleSlot1)
  }

  fun attach(context: Context) {
    legacyProxy.attach(context)
    archProxy.register(themeManager.observeThemeContext(context, themeProvider) to themeObserver)
  }
}
