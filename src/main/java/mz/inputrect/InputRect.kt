/*
 * Builds a row of single-digit boxes from linked EditTexts. A box's owner links each box to its
 * neighbours, sets a parent to receive taps and pushes state in with bindState. Text changes made
 * by the user appear on output and move the focus forward. bindState sets text with binding
 * raised, so changes made by code are not echoed.
 */
package mz.inputrect

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.dimens.dp
import mz.viewextensions.focusInput
import mz.resources.R

/** What a rect shows: its character (a space when empty), whether it is in error, whether it can be typed into. */
data class InputRectState(
    val char: Char = ' ',
    val error: Boolean = false,
    val immutable: Boolean = false
)

/**
 * One box holding one digit of a document. A typed digit moves the focus to the next box; delete in an
 * empty box goes back to the previous one. Each change is reported on [output] as the box's value.
 */
class InputRectComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Set by the owner; a null link at either end of the row means the focus does not move past
     * it.
     */
    var previousInputRect: InputRectComponent? = null
    var nextInputRect: InputRectComponent? = null

    private var parentView: View? = null
    private val changes = PublishSubject.create<String>()
    /**
     * Raised only while bindState sets the text, so the watcher can tell changes made by code from
     * typing.
     */
    private var binding = false

    val output: Observable<String>
        get() = changes

    /** The box's digit, or a space when it is empty. */
    val value: String
        get() = text?.toString()?.takeIf { it.isNotEmpty() } ?: " "

    init {
        // Each box is 40dp wide with 2dp on each side, and these are LinearLayout parameters.
        layoutParams = LinearLayout.LayoutParams(dp(40), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(dp(2), 0, dp(2), 0)
        }
        gravity = Gravity.CENTER
        maxLines = 1
        inputType = InputType.TYPE_CLASS_NUMBER
        // LengthFilter(1) keeps one character, so typing into a box that already holds a digit is
        // rejected.
        filters = arrayOf(InputFilter.LengthFilter(1))
        // With long click off, a long press does not open text selection.
        isLongClickable = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Changes that bindState makes are neither reported nor used to move the focus.
                if (binding) return
                // Emits the digit, or a space when the box has just been cleared.
                changes.onNext(value)
                // The focus moves forward only when a digit is present; clearing a box leaves the
                // focus where it is.
                if (!s.isNullOrEmpty()) nextInputRect?.focusInput(true)
            }
        })
        setOnKeyListener { _, keyCode, event ->
            val backInEmptyBox = keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isNullOrEmpty()
            if (backInEmptyBox) previousInputRect?.focusInput(true)
            backInEmptyBox
        }
        // Taps go to the parent set through setParent, which decides which box to focus.
        setOnClickListener { parentView?.performClick() }
        // Starts empty, with no error and editable, which draws the normal border.
        bindState(InputRectState())
    }

    /** The view that decides which box a tap focuses. */
    fun setParent(parent: View) {
        parentView = parent
    }

    fun bindState(state: InputRectState) {
        binding = true
        // A whitespace character clears the box: InputRectState('7') shows "7", and the default '
        // ' shows nothing.
        setText(if (state.char.isWhitespace()) "" else state.char.toString())
        binding = false
        // An immutable box is disabled and cannot take focus by touch.
        isEnabled = !state.immutable
        isFocusableInTouchMode = !state.immutable
        // A new background is built on every bind: 4dp corners, with a 1dp stroke of
        // support_slot_3 in error and grayscale_slot_4 otherwise.
        background = GradientDrawable().apply {
            cornerRadius = dp(4).toFloat()
            setColor(ContextCompat.getColor(context, R.color.grayscale_slot_1))
            setStroke(dp(1), ContextCompat.getColor(context, if (state.error) R.color.support_slot_3 else R.color.grayscale_slot_4))
        }
    }

    /** Text size in pixels, to match the digits shown beside the boxes. */
    fun setRectTextSize(size: Float) {
        // Set in pixels, so the size given is used as it is and is not scaled as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
