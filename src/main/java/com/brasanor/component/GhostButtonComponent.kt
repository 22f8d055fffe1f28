/*
 * Draws a transparent, pill-shaped Material button whose text color follows the app theme and the
 * button's enabled state. Construction reads the button type and the height flag from XML, sets
 * fixed geometry, then starts an enabled-state theme subscription. Each applyEnabled call swaps
 * that subscription for the enabled or disabled color rule of the current type, so only one color
 * rule is ever listening. Subscriptions are cleared when the view leaves the window.
 */
package com.brasanor.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.brasanor.theme.model.Theme
import mz.buttonres.ColorRes
import mz.buttonres.StyleRes
import mz.buttonres.StyleableRes
import io.reactivex.Observable
import mz.component.ButtonModel
import mz.button.ButtonType
import mz.component.StatefulComponent
import mz.dimension.DimensionUtils
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder

/**
 * The context is wrapped in the ghost button style, so that style is in place before
 * MaterialButton reads its defaults.
 */
class GhostButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(ContextThemeWrapper(context, StyleRes.Button_Ghost), attrs, defStyleAttr),
    StatefulComponent,
    ThemeAware {

    override var lastComponentModel: ButtonModel = getInitialState()
    override val button: MaterialButton
        get() = this@GhostButtonComponent
    private val disposables = CompositeDisposable()
    private var buttonType: ButtonType = ButtonType.PRIMARY
    private val themeStore = ThemeHolder(context)

    var ignoreDefaultHeight = false

    /**
     * This block runs after the fields above are initialized, so disposables and themeStore
     * already exist when bindEnabledTheme subscribes at the end.
     */
    init {
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableRes.GhostButtonComponent,
            0,
            0
        )

        buttonType = ButtonType.fromValue(
            array.getInteger(
                StyleableRes.GhostButtonComponent_ghostButtonType,
                0
            )
        )

        ignoreDefaultHeight = array.getBoolean(
            StyleableRes.GhostButtonComponent_gb_ignoreDefaultHeight,
            false
        )

        setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorRes.transparent
                )
            )
        )

        // Converts 20dp to pixels by screen density, e.g. 40 px at a density of 2.0.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        ).toInt()

        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        minHeight = DimensionUtils.dpToPx(56f).toInt()
        // With the flag set, only the 56dp minimum applies, so the button can grow taller than the
        // fixed height.
        if (ignoreDefaultHeight.not()) {
            height = DimensionUtils.dpToPx(56f).toInt()
        }
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt()
        setPadding(padding, 0, padding, 0)

        // Applies the enabled colors without looking at lastComponentModel; later state changes
        // arrive through applyEnabled.
        bindEnabledTheme()

        array.recycle()
    }

    private fun bindEnabledTheme() {
        // Clearing first drops whichever color subscription was active, so an earlier enabled or
        // disabled rule cannot keep repainting the text after the state changes.
        disposables.clear()
        when (buttonType) {
            ButtonType.PRIMARY -> {
                rippleColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        ColorRes.ripple_light_2
                    )
                )
                disposables.add(
                    observeTheme().subscribe({ applyPrimaryEnabledColor(this, it) }, LogUtil::e)
                )
            }
            ButtonType.NEGATIVE -> {
                rippleColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        ColorRes.ripple_light
                    )
                )
                disposables.add(
                    observeTheme().subscribe({ applyNegativeEnabledColor(this, it) }, LogUtil::e)
                )
            }
        }
    }

    /**
     * The ripple color stays as the last enabled bind set it; only the text color changes.
     */
    private fun bindDisabledTheme() {
        disposables.clear()
        when (buttonType) {
            ButtonType.PRIMARY -> {
                disposables.add(
                    observeTheme().subscribe({ applyPrimaryDisabledColor(this, it) }, LogUtil::e)
                )
            }
            ButtonType.NEGATIVE -> {
                disposables.add(
                    observeTheme().subscribe({ applyNegativeDisabledColor(this, it) }, LogUtil::e)
                )
            }
        }
    }

    override fun applyEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            bindEnabledTheme()
        } else {
            bindDisabledTheme()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops theme callbacks once the view is off screen.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun applyPrimaryDisabledColor(ghostButton: GhostButtonComponent, theme: Theme) {
        ghostButton.setTextColorWithAlpha(color = theme.grayscaleSlot3)
    }

    private fun applyNegativeDisabledColor(ghostButton: GhostButtonComponent, theme: Theme) {
        ghostButton.setTextColorWithAlpha(color = theme.grayscaleSlot1)
    }

    private fun applyPrimaryEnabledColor(ghostButton: GhostButtonComponent, theme: Theme) {
        ghostButton.setTextColor(theme.baseSlot1)
    }

    private fun applyNegativeEnabledColor(ghostButton: GhostButtonComponent, theme: Theme) {
        ghostButton.setTextColor(theme.grayscaleSlot1)
    }

    private fun GhostButtonComponent.setTextColorWithAlpha(@ColorInt color: Int) {
        // Keeps the theme color but sets its alpha to 30 percent: 255 * 0.3 = 76.5, which
        // truncates to 76.
        setTextColor(ColorUtils.setAlphaComponent(color, (255 * 0.3f).toInt()))
    }

    override fun observeTheme(): Observable<Theme> = themeStore.observeTheme()

    /**
     * Only stores the type; colors and ripple are not reapplied until applyEnabled runs again.
     */
    fun setType(newType: ButtonType) {
        buttonType = newType
    }
}
