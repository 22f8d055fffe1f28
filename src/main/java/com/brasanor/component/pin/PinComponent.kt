/*
 * Wraps a PIN entry screen made of a title, a PIN input, a countdown and an error message,
 * rendered from a PinModel and reported as PinEvent values. Input changes and countdown clicks
 * become events on the one EventSubject returned by getOutput, while theme changes recolour the
 * two texts. The subscriptions live in one CompositeDisposable that is cleared on detach and
 * refilled on attach. render can be called at any time, but input and countdown emissions are
 * forwarded only while those subscriptions are held.
 */
package com.brasanor.component.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.InputPinComponent
import com.brasanor.foundation.component.countdown.CountdownTimerComponent
import com.brasanor.theme.model.Theme
import mz.countdown.ButtonEvent
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.pin.PinEvent
import mz.pin.PinLayoutIds
import mz.pin.PinModel
import mz.pin.PinViewIds
import io.reactivex.Observable
import mz.subjects.EventSubject
import mz.theme.ThemeAware
import mz.viewext.setVisibility

class PinComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)
    private val events = EventSubject.create<PinEvent>()
    private val disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(PinLayoutIds.pin, this, true)

        subscribeAll()
    }

    // The theme, pin input and countdown subscriptions start in init, and again on each attach
    // after a detach; they share one CompositeDisposable, so one clear ends all three.
    private fun subscribeAll() {
        disposables.plusAssign(
            observeTheme()
                .subscribe(::setTheme, LogUtil::e)
        )

        disposables.plusAssign(
            findViewById<InputPinComponent>(PinViewIds.input_pin)
                .output.subscribe(::onInputChanged, LogUtil::e)
        )

        disposables.plusAssign(
            findViewById<CountdownTimerComponent>(PinViewIds.countdown)
                .output.subscribe(::onCountdownEvent, LogUtil::e)
        )
    }

    /**
     * Both the title and the invalid PIN message take the same grayscaleSlot1 colour.
     */
    private fun setTheme(theme: Theme) {
        findViewById<TextView>(PinViewIds.txt_title).apply {
            setTextColor(theme.grayscaleSlot1)
        }

        findViewById<TextView>(PinViewIds.txt_invalid_pin).apply {
            setTextColor(theme.grayscaleSlot1)
        }
    }

    fun render(model: PinModel) {
        findViewById<TextView>(PinViewIds.txt_title)
            .text = model.title()

        findViewById<TextView>(PinViewIds.txt_invalid_pin)
            .text = model.errorMessage()

        findViewById<CountdownTimerComponent>(PinViewIds.countdown)
            .bind(model.countdown())

        findViewById<InputPinComponent>(PinViewIds.input_pin)
            .bindComponentModel(model.pinInput())

        // The predicate passed here is true only when the message has text: a null or empty
        // errorMessage gives false.
        findViewById<Group>(PinViewIds.group_error_message)
            .setVisibility { !model.errorMessage().isNullOrEmpty() }
    }

    /**
     * Clearing on detach stops callbacks into a view that is off screen; the subscriptions are
     * made again if the view attaches again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check prevents double subscriptions. On the first attach the three subscriptions
        // made in init are still held, so size is 3 and nothing is added. After a detach the clear
        // leaves 0, and all three are made again.
        if (disposables.size() == 0) {
            subscribeAll()
        }
    }

    /**
     * Each string the input emits is forwarded as it is, wrapped in an input-changed event.
     */
    private fun onInputChanged(input: String) {
        events.accept(PinEvent.PinEventInputChanged(input))
    }

    private fun onCountdownEvent(event: ButtonEvent) {
        // Only a click on the countdown counts as expiry; any other ButtonEvent is dropped.
        if (event == ButtonEvent.ButtonClicked) {
            events.accept(PinEvent.PinEventExpired)
        }
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()

    fun getOutput(): EventSubject<PinEvent> = events
}
