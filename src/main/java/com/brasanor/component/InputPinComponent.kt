/*
 * Shows a row of single-character PinView fields and publishes their combined text. The first
 * bindComponentModel call builds and links the pins and subscribes to each pin's output. Later
 * calls only restyle the pins, and clear them in some cases. Every pin change rebuilds the whole
 * value, emits it on output, and hides the keyboard once all positions are filled. Subscriptions
 * are dropped on detach and restored on reattach if a model has been bound.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import mz.component.PinInputModel
import mz.component.PinView
import mz.pinres.PinStyleRes
import mz.views.hideKeyboard
import mz.viewutils.requestPinFocus

class InputPinComponent @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    enum class PinMode(val value: Int) {
        PRIMARY(0),
        NEGATIVE(1);

        companion object {
            /**
             * Throws NoSuchElementException when no mode has the given value.
             */
            fun fromValue(value: Int) = values().first { it.value == value }
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Keyed by position. mutableMapOf keeps insertion order, so iterating it walks the pins from
     * left to right.
     */
    private val pins = mutableMapOf<Int, PinView>()
    private var needsSetup = true
    private var pinType = PinMode.NEGATIVE
    private var model: PinInputModel? = null
    val output: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create<String>()

    private fun clearPins() = pins.values.forEach {
        // A single space marks an empty pin; this is the same marker onPinTextChanged strips out.
        it.setText(" ")
    }

    private fun onPinError(e: Throwable) {

    }

    private fun buildPins(componentModel: PinInputModel) {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL
        isFocusable = false
        isClickable = false
        // Six or more positions use the small pin size, e.g. length 6 gives small pins and length
        // 4 does not.
        val small = componentModel.length > 5
        for (index in 0 until componentModel.length) {
            pins[index] = PinView(
                context,
                pinType = componentModel
                    .pinType,
                small = small
            )
        }

        for (index in 0 until componentModel.length) {
            if (index > 0) pins[index]?.previousInputPin = pins[index - 1]
            // For the last index, pins[index + 1] is absent, so that pin's next pin is set to
            // null.
            if (index < componentModel.length) pins[index]?.nextInputPin = pins[index + 1]
        }

        pins.entries.forEach {
            addView(it.value)
            disposables.add(
                it.value.output
                    .subscribe({ text ->
                        onPinTextChanged(this, componentModel, text)
                                }, this::onPinError)
            )
        }
    }

    private fun onPinTextChanged(inputPin : InputPinComponent, componentModel: PinInputModel, text: String) {
        // Empty pins hold a single space, so spaces are dropped from the joined value
        val finalText = inputPin.pins.values.joinToString("") { it.value }.replace(" ", "")
        // Emitted on every pin change, including partial values, e.g. pins holding 1, a space and
        // 3 emit 13.
        output.onNext(finalText)
        if (finalText.length == componentModel.length) {
            inputPin.hideKeyboard(inputPin.context)
        }
    }

    private fun resubscribePins(componentModel: PinInputModel) = pins.values.forEach {
        disposables.add(
            it.output.subscribe({ text -> onPinTextChanged(this, componentModel, text) }, this::onPinError)
        )
    }

    fun bindComponentModel(componentModel: PinInputModel) {
        val typedArray =
            context.obtainStyledAttributes(attrs, PinStyleRes.InputPinComponent, 0, 0)
        // Without the XML attribute, the default value 1 maps to NEGATIVE.
        pinType = PinMode.fromValue(
            typedArray.getInteger(
                PinStyleRes.InputPinComponent_typePin,
                1
            )
        )
        // Later calls keep the built pins and clear them only when the model text is empty or
        // already full length, e.g. length 4 with text 12 leaves the pins as they are.
        if (needsSetup) {
            buildPins(componentModel)
            pins[0].requestPinFocus(true)
        } else if (componentModel.text.isEmpty() || componentModel.length == componentModel.text.length) {
            clearPins()
            pins[0].requestPinFocus(true)
        }
        // Primary style wins if either the attribute or the model asks for it
        val style = if (pinType == PinMode.PRIMARY || componentModel.mode == PinMode.PRIMARY)
            PinView.PinStyle.PRIMARY
        else PinView.PinStyle.NEGATIVE

        // Throws IllegalArgumentException when more than six pins exist; this check runs after the
        // first build has already added them.
        require(pins.size <= 6) { "The number of fields should be less than 6" }

        pins.entries.forEach {
            val edit = it.value
            // A disabled input resets any typed characters to the empty marker.
            if (componentModel.enabled.not()) {
                if (edit.text.toString().isNotBlank()) {
                    edit.setText(" ")
                }
            }

            edit.isActivated = componentModel.enabled
            edit.isEnabled = componentModel.enabled
            edit.isFocusableInTouchMode = componentModel.enabled
            edit.applyStyle(style)
        }

        model = componentModel
        needsSetup = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The size check skips the first attach, where buildPins already subscribed, and restores
        // the subscriptions after a detach has cleared them.
        model?.let { if (disposables.size() == 0) resubscribePins(it) }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
