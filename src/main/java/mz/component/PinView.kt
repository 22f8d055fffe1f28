/*
 * Builds one square, single-digit PIN cell that chains focus with its neighbours through
 * previousInputPin and nextInputPin, which the caller must link. A text watcher publishes every
 * change on output and moves focus forward. A key listener moves focus back when deleting from an
 * empty cell. Styling follows pinType at construction and can be reapplied with applyStyle.
 */
package mz.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.brasanor.component.InputPinComponent.PinMode
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.resources.R

/**
 * One digit of a PIN: typing a digit moves the focus to the next field, deleting in an empty field
 * moves it back. Each change is published on output.
 */
class PinView(context: Context, val pinType: PinMode = PinMode.NEGATIVE, small: Boolean = false) : AppCompatEditText(context) {

    /** The two looks of a PIN field: on the brand colour (PRIMARY) or on white (NEGATIVE). */
    enum class PinStyle { PRIMARY, NEGATIVE }

    /**
     * Both links stay null until a container assigns them; at either end of the chain a null link
     * simply stops the focus move.
     */
    var previousInputPin: PinView? = null
    var nextInputPin: PinView? = null

    /**
     * A PublishSubject, so only subscribers present at the time of a change see it; earlier
     * changes are not replayed.
     */
    private val changes = PublishSubject.create<String>()
    val output: Observable<String> = changes

    /** The digit typed here, or a blank. */
    val value: String
        get() = text?.toString()?.takeIf { it.isNotEmpty() } ?: " "

    init {
        // The size is in dp and converted with the screen density: at density 2.0, 48 dp becomes
        // 96 px, with 12 px (px / 8) margin on each side.
        val size = if (small) 40 else 48
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics).toInt()
        layoutParams = LinearLayout.LayoutParams(px, px).apply { marginStart = px / 8; marginEnd = px / 8 }
        gravity = Gravity.CENTER
        inputType = InputType.TYPE_CLASS_NUMBER
        // LengthFilter(1) keeps each cell to at most one character.
        filters = arrayOf(InputFilter.LengthFilter(1))
        isCursorVisible = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The empty text after a deletion is published too, so listeners see clears as
                // well as digits.
                val typed = s?.toString().orEmpty()
                changes.onNext(typed)
                // Focus advances only when a non-blank digit was typed, so clearing a cell keeps
                // the focus in place.
                if (typed.isNotBlank()) nextInputPin?.requestFocus()
            }
        })
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isNullOrBlank()) {
                // Clears the previous cell before focusing it, so one backspace from an empty cell
                // erases the digit before it; returning true consumes the key.
                previousInputPin?.apply { setText("") }?.requestFocus()
                true
            } else {
                false
            }
        }
        // Any pinType other than PRIMARY gets the NEGATIVE style.
        applyStyle(if (pinType == PinMode.PRIMARY) PinStyle.PRIMARY else PinStyle.NEGATIVE)
    }

    /**
     * Sets the text colour and background drawable together, so both always match the chosen
     * style.
     */
    fun applyStyle(style: PinStyle) {
        val text = if (style == PinStyle.PRIMARY) R.color.grayscale_slot_1 else R.color.grayscale_slot_6
        setTextColor(context.getColor(text))
        setBackgroundResource(if (style == PinStyle.PRIMARY) R.drawable.pin_background_primary else R.drawable.pin_background_negative)
    }
}
