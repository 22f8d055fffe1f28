/*
 * A MaterialButton whose colors follow a theme stream and its enabled state. init reads the button
 * type and a height flag from XML attributes and fixes corner radius, minimum height and
 * elevation. It then calls updateEnabledState with the model's enabled flag. Both style methods
 * clear earlier color subscriptions before subscribing again, so only the current state's
 * subscriptions stay live. Detaching clears them as well.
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
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.component.ButtonModel
import mz.button.ButtonType
import mz.component.StatefulComponent
import mz.dimension.DimensionUtils

class PrimaryButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(ContextThemeWrapper(context, R.style.Button), attrs, defStyleAttr), StatefulComponent,
    ThemeAware {

    override val button: MaterialButton
        get() = this
    override var lastComponentModel: ButtonModel = getInitialState()

    private val themeDelegate = ThemeHolder(context)

    private val disposables = CompositeDisposable()

    private var buttonType: ButtonType = ButtonType.PRIMARY

    /**
     * Read only in init from the pb_ignoreDefaultHeight attribute; changing it later does not
     * change the height.
     */
    var ignoreDefaultHeight: Boolean = false


    /**
     * Must stay below the properties: updateEnabledState at its end uses lastComponentModel,
     * disposables and themeDelegate, which Kotlin initializes in declaration order.
     */
    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButtonComponent, 0, 0)

        buttonType = ButtonType.fromValue(
            typedArray.getInteger(R.styleable.PrimaryButtonComponent_primaryButtonType, 0)
        )

        ignoreDefaultHeight = typedArray.getBoolean(R.styleable.PrimaryButtonComponent_pb_ignoreDefaultHeight, false)

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, resources.displayMetrics).toInt()
        minHeight = DimensionUtils.dpToPx(56F).toInt()
        // Height is forced to 56dp unless the attribute opts out, while minHeight stays 56dp in
        // both cases.
        if (!ignoreDefaultHeight) {
            height = DimensionUtils.dpToPx(56F).toInt()
        }
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, resources.displayMetrics)
        this@PrimaryButtonComponent.updateEnabledState(lastComponentModel.enabled)

        typedArray.recycle()
    }

    /**
     * A background color on the model wins and is emitted once, so theme changes no longer move
     * the background; without one, the theme's baseSlot1 is followed.
     */
    private fun observeBaseColor(): Observable<Int> = lastComponentModel.backgroundColor
        ?.let { Observable.just(it) }
        ?: observeTheme().map { it.baseSlot1 }

    private fun applyDisabledStyle() {
        disposables.clear()
        disposables.addAll(
            observeTheme().subscribe(
                ::applyDisabledTheme,
                LogUtil::logError
            )
        )
    }

    /**
     * Disabled buttons use grayscaleSlot1 text on grayscaleSlot3 regardless of button type.
     */
    private fun applyDisabledTheme(it: Theme) {
        button.run {
            setTextColor(it.grayscaleSlot1)
            setBackgroundColor(it.grayscaleSlot3)
        }
    }

    private fun applyEnabledStyle() {

        disposables.clear()

        // Types other than PRIMARY and NEGATIVE get no subscriptions after the clear, so they keep
        // whatever colors were last applied.
        when (buttonType) {
            ButtonType.PRIMARY -> {
                rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_light))
                disposables.addAll(
                    observeBaseColor().subscribe(
                        ::applyBackground,
                        LogUtil::logError
                    ),
                    observeTheme().subscribe(
                        ::applyPrimaryText,
                        LogUtil::logError
                    )
                )
            }
            ButtonType.NEGATIVE -> {
                rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_light_2))
                disposables.addAll(observeTheme().subscribe(this@PrimaryButtonComponent::applyNegativeTheme, LogUtil::logError))
            }
            else -> Unit
        }
    }

    /**
     * The reverse of the primary scheme, which puts grayscaleSlot1 text on a baseSlot1 background.
     */
    private fun applyNegativeTheme(it: Theme) {
        setTextColor(it.baseSlot1)
        button.setBackgroundColor(it.grayscaleSlot1)
    }

    /**
     * isEnabled is set before styling, and each call replaces the previous color subscriptions
     * rather than adding to them.
     */
    override fun updateEnabledState(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        if (isEnabled) applyEnabledStyle() else applyDisabledStyle()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun applyBackground(integer: Int) = button.setBackgroundColor(integer)

    private fun applyPrimaryText(it: Theme) = setTextColor(it.grayscaleSlot1)

    override fun observeTheme() = themeDelegate.observeTheme()
}
