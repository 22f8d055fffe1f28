/*
 * Shows a mm:ss countdown to a model's expiration time beside a resend button that stays disabled
 * while time remains and is enabled once it runs out. bind starts an Android CountDownTimer whose
 * ticks rewrite the text and whose finish goes through resetTimer. stop forces the same reset
 * early. Every path rebinds the button from the shared state copy, and clicks and resets reach
 * subscribers through output.
 */
package com.brasanor.foundation.component.countdown

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.brasanor.component.GhostButtonComponent
import com.brasanor.theme.model.Theme
import java.util.Locale
import mz.component.ButtonModel
import mz.button.ButtonType
import mz.countdown.ButtonEvent
import mz.countdown.CountdownIds
import mz.countdown.CountdownLayouts
import mz.countdown.CountdownModel
import mz.countdown.CountdownStyleable
import mz.countdown.CountdownType
import mz.theme.ThemeAware

class CountdownTimerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeHolder = ThemeAware.ThemeHolder(context)

    private val buttonResend get() = findViewById<GhostButtonComponent>(CountdownIds.btn_resend)
    private val txtTime get() = findViewById<TextView>(CountdownIds.txt_timer)

    /**
     * Emits ButtonClicked on each resend click and Reset whenever resetTimer runs. As a
     * PublishSubject it delivers only events raised after a subscriber joins.
     */
    val output: io.reactivex.subjects.PublishSubject<ButtonEvent> = io.reactivex.subjects.PublishSubject.create()

    private var remainingMillis: Long = 0L
    private var timer: CountDownTimer? = null
    private var model: CountdownModel? = null
    /**
     * Every update copies this model, so resetTimer keeps the text set by the last bind and
     * changes only isEnabled.
     */
    private var state = ButtonModel(text = "", isEnabled = false)

    private var type: CountdownType = CountdownType.PRIMARY

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        context.obtainStyledAttributes(attrs, CountdownStyleable.CountdownTimerComponent, 0, 0).apply {
            // If the type attribute is unset, index 0 is passed to CountdownType.fromIndex.
            type = getInteger(CountdownStyleable.CountdownTimerComponent_type, 0).run {
                CountdownType.fromIndex(this)
            }
        }

        // This inflation must happen before buttonResend or txtTime is used, because those getters
        // look up their views by id on each access.
        LayoutInflater.from(context).inflate(CountdownLayouts.countdown, this, true)

        txtTime.text = "00:00"

        buttonResend.setOnClickListener {
            output.onNext(ButtonEvent.ButtonClicked)
        }

        // This runs only once, here, so the XML type fixes the button type and colors.
        applyTypeStyle()
    }

    override fun observeTheme(): io.reactivex.Observable<Theme> = themeHolder.observeTheme()

    // Only stores the type; the styling is applied once, during construction.
    fun setType(newType: CountdownType) {
        type = newType
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun stop() {
        // The forced zero tick sets remainingMillis to 0 and redraws the text before the timer is
        // cancelled. resetTimer then enables the button and emits Reset.
        timer?.onTick(0)
        timer?.cancel()
        resetTimer()
    }

    fun bind(componentModel: CountdownModel) {
        // A new model only restarts the countdown when no countdown is showing.
        if (model != componentModel && txtTime.text == "00:00") {
            // A remaining time of exactly 0 still starts a timer. An expiration in the past skips
            // the timer.
            val remaining = componentModel.expirationMillis - System.currentTimeMillis()
            if (remaining < 0) {
                txtTime.text = "00:00"
                // An already expired model enables the button at once without emitting Reset.
                state = state.copy(text = componentModel.buttonText, isEnabled = true)
                buttonResend.bindComponentModel(state)
            } else {
                timer = object : CountDownTimer(remaining, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        remainingMillis = millisUntilFinished
                        updateTimeText()
                    }

                    override fun onFinish() {
                        resetTimer()
                    }
                }.start()

                state = state.copy(text = componentModel.buttonText, isEnabled = false)
                buttonResend.bindComponentModel(state)
            }
        }

        // The model is stored even when no restart happened, so a later bind with an equal model
        // does not restart the countdown.
        model = componentModel
    }

    private fun updateTimeText() {
        // For example, 90500 ms is truncated to 90 s, which gives 1 minute and 30 seconds and
        // shows as 01:30. Minutes are not capped at 59.
        val minutes = (remainingMillis / 1000).toInt() / 60
        val seconds = (remainingMillis / 1000).toInt() % 60
        txtTime.text = String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    private fun resetTimer() {
        txtTime.text = "00:00"
        state = state.copy(isEnabled = true)
        buttonResend.bindComponentModel(state)
        output.onNext(ButtonEvent.Reset)
    }

    private fun applyTypeStyle() {
        val root = findViewById<LinearLayout>(CountdownIds.root_countdown)

        // PRIMARY pairs a NEGATIVE button with grayscaleSlot1 text on a baseSlot1 background.
        // Every other type swaps the two colors and uses a PRIMARY button.
        if (type == CountdownType.PRIMARY) {
            buttonResend.setType(ButtonType.NEGATIVE)
            buttonResend.invalidate()

            disposables.add(observeTheme().subscribe { theme ->
                txtTime.setTextColor(theme.grayscaleSlot1)
            })
            disposables.add(observeTheme().subscribe { theme ->
                root.setBackgroundColor(theme.baseSlot1)
            })
        } else {
            buttonResend.setType(ButtonType.PRIMARY)
            buttonResend.invalidate()

            disposables.add(observeTheme().subscribe { theme ->
                txtTime.setTextColor(theme.baseSlot1)
            })
            disposables.add(observeTheme().subscribe { theme ->
                root.setBackgroundColor(theme.grayscaleSlot1)
            })
        }
    }
}
