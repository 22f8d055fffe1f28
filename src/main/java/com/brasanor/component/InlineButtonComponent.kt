/*
 * Draws an outlined, pill-shaped Material button whose text, stroke and background colors follow
 * the app theme and its enabled state. applyEnabled replaces any running theme subscription with
 * the enabled or disabled color rule. The constructor starts with the rule that matches
 * lastComponentModel.enabled. Subscriptions are cleared when the view is detached.
 */
package com.brasanor.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.brasanor.theme.model.Theme
import mz.buttonres.ColorRes
import mz.buttonres.StyleRes
import io.reactivex.Observable
import mz.component.ButtonModel
import mz.component.StatefulComponent
import mz.dimension.DimensionUtils
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder

class InlineButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(
    ContextThemeWrapper(context, StyleRes.Button_Inline),
    attrs,
    defStyleAttr
),
    StatefulComponent,
    ThemeAware {

    override var lastComponentModel: ButtonModel = getInitialState()
    override val button: MaterialButton
        get() = this@InlineButtonComponent
    private val disposables = CompositeDisposable()
    private val themeStore = ThemeHolder(context)

    /**
     * Clearing first keeps only one color rule listening, so an enabled subscription cannot
     * repaint over the disabled colors.
     */
    private fun bindDisabledTheme() {
        disposables.clear()
        disposables.add(
            observeTheme()
                .subscribe({ applyDisabledColors(this, it) }, LogUtil::e)
        )
    }

    /**
     * The background tint is not touched here, so it keeps whatever the last enabled bind set.
     */
    private fun applyDisabledColors(inlineButton: InlineButtonComponent, theme: Theme) {
        inlineButton.setTextColor(theme.grayscaleSlot3)
        inlineButton.strokeColor = ColorStateList.valueOf(theme.grayscaleSlot3)
    }

    private fun bindEnabledTheme() {
        disposables.clear()
        disposables.addAll(
            observeTheme()
                .subscribe({ applyEnabledColors(this, it) }, LogUtil::e)
        )
    }

    private fun applyEnabledColors(inlineButton: InlineButtonComponent, theme: Theme) {
        inlineButton.setTextColor(theme.baseSlot1)
        inlineButton.strokeColor = ColorStateList.valueOf(theme.baseSlot1)
        inlineButton.backgroundTintList = ColorStateList.valueOf(theme.grayscaleSlot1)
    }

    override fun applyEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            bindEnabledTheme()
        } else {
            bindDisabledTheme()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops theme callbacks while the view is off screen.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme(): Observable<Theme> = themeStore.observeTheme()

    var ignoreDefaultHeight = false

    /**
     * This block runs after the fields declared above, so disposables and themeStore exist when
     * applyEnabled subscribes on its last line.
     */
    init {
        // Converts 20dp by screen density, e.g. 60 px at a density of 3.0.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        ).toInt()
        rippleColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                ColorRes.ripple_light_2
            )
        )
        minHeight = DimensionUtils.dpToPx(56f).toInt()
        // ignoreDefaultHeight is still false at this point in construction, so the 56dp height is
        // always applied here.
        if (ignoreDefaultHeight.not()) height = DimensionUtils.dpToPx(56f).toInt()

        applyEnabled(lastComponentModel.enabled)
    }
}
