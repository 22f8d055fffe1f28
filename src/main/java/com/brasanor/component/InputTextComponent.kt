/*
 * Combines a Material text input layout, its edit text, an action text and a bottom error message
 * into one view. The view is configured by binding an InputTextModel and is read back through the
 * output stream. Each bind compares the new model with the last one and reapplies only what
 * changed. Behaviour-specific work goes to an InputTextPresenter built from the child views.
 * Masked input types install a TextWatcher, either during bind or on the first focus depending on
 * maskApplyRule. The output stream checks typed text against the current type's mask length and
 * then strips or formats it. Theme colours arrive through the theme stream, but a colour in the
 * model takes precedence.
 */
package com.brasanor.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.brasanor.component.error.BottomErrorMessageComponent
import com.brasanor.theme.model.Theme
import io.reactivex.disposables.CompositeDisposable
import shared.input.CreditCardNameFilter
import shared.input.InputTextModel
import shared.input.InputTextType
import shared.input.MaskApplyRule
import shared.mask.PhoneMask
import shared.mask.getDigitsOnly
import shared.mask.maskWatcher
import shared.presenter.InputTextPresenter
import io.reactivex.Observable
import shared.textbinding.changesOf
import mz.theme.ThemeAware
import shared.ui.R
import mz.dd.disposeWith

class InputTextComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    /**
     * Supplies the theme stream that observeTheme exposes and that init subscribes to.
     */
    private val themeProvider = ThemeAware.ThemeHolder(context)

    /**
     * Each lookup runs on first use, which in init comes after the layout is inflated; resolving
     * earlier would not find the inflated child views.
     */
    private val textInputLayoutLazy = lazy {
        findViewById<TextInputLayout>(R.id.txt_input_layout)
    }

    private val textInputEditTextLazy = lazy {
        findViewById<TextInputEditText>(R.id.txt_input_edit_text)
    }

    private val textActionLazy = lazy {
        findViewById<TextView>(R.id.txt_action)
    }

    private val errorMessageComponentLazy = lazy {
        findViewById<BottomErrorMessageComponent>(R.id.bottom_error_message)
    }

    private val textInputLayout by textInputLayoutLazy
    private val textInputEditText by textInputEditTextLazy
    private val textAction by textActionLazy
    private val errorMessageComponent by errorMessageComponentLazy

    // Emits the typed text, skipping the initial value and any text set while a value update is pending
    private val outputLazy: Lazy<Observable<String>> = lazy {
        // Built lazily so the edit text is looked up after inflation. The length check and the
        // mask read componentModel at each emission, so a type bound after subscribing applies to
        // later text. Masking runs before distinctUntilChanged, so changes that only add
        // separators are not re-emitted: for DATE, "12" and then "12/" both map to "12", and only
        // one value goes out.
        textInputEditText
            .changesOf()
            .toObservable()
            .map { it.toString() }
            .filter { !valueUpdatePending }
            .filter(this::isWithinMaxLength)
            .map(this::applyMask)
            .distinctUntilChanged()
    }

    val output: Observable<String> by outputLazy

    /**
     * Callback to be used to change the behavior when the input text
     * gains focus for the first time.
     *
     * @see maskApplyRule
     */
    var doOnFirstFocus: (InputTextComponent) -> Unit = {}

    /**
     * A rule of when should this component apply the appropriate mask
     * @see [InputTextModel.type]
     *
     * Defaults to applying it immediately
     *
     * @see  [MaskApplyRule.Immediate]
     * @see  [MaskApplyRule.OnFirstFocus]
     */
    var maskApplyRule: MaskApplyRule = MaskApplyRule.Immediate

    /**
     * Cleared when the view is detached from the window.
     */
    private val disposables = CompositeDisposable()
    /**
     * True until the first bind. That bind always writes the model text, and output drops every
     * change made before and during it. After that, text is rewritten only when bind is forced.
     */
    private var valueUpdatePending = true
    /**
     * Cleared on the first gain of focus of any kind, so doOnFirstFocus runs at most once per
     * instance.
     */
    private var firstFocus = true
    /**
     * Baseline that the first bind compares against. Fields of the new model that equal these
     * defaults are not applied; for example, a type of UNKNOWN skips the type branch. The
     * presenter is still created on the first bind because it starts out null.
     */
    private var componentModel = InputTextModel(
        "",
        "",
        null,
        null,
        InputTextType.UNKNOWN,
        InputTextPresenter.InputTextBehaviour.NONE,
        true,
        1
    )

    /**
     * Null until the first bind, so presenter calls made before that do nothing; replaced whenever
     * a bound model has a different behaviour.
     */
    private var presenter: InputTextPresenter? = null

    /**
     * Holds the mask watcher last installed by applyInputMask so it can be removed before another
     * is added. PASSWORD and CREDIT_CARD_NAME install none and leave this field as it was.
     */
    var textWatcher: TextWatcher? = null

    /**
     * Read from the isMultiLine XML attribute; when true it overrides the model's line count in
     * applyLines.
     */
    private var multiLine = false

    /**
     * Falls back to an empty string when the edit text has no Editable.
     */
    val text: String
        get() = textInputEditText.text?.toString() ?: ""

    init {
        // Attaching to this layout makes it the parent of the inflated children, which the lazy
        // lookups then find.
        LayoutInflater.from(context).inflate(R.layout.input_text, this, true)
        val theme = context.obtainStyledAttributes(attrs, R.styleable.InputTextComponent, 0, 0)
        val title = theme.getString(R.styleable.InputTextComponent_title)
        multiLine = theme.getBoolean(R.styleable.InputTextComponent_isMultiLine, false)
        // A value of 0 means no limit; any positive value installs a LengthFilter below.
        val maxLength = theme.getInt(R.styleable.InputTextComponent_maxLength, 0)

        textInputLayout.hint = title
        // Recycled right after the last read, because the typed array must not be used afterwards.
        theme.recycle()

        if (maxLength > 0) {
            textInputEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        // Until a bind changes the type, focus events carry a null type. An OnFirstFocus mask
        // applied here therefore resolves to UNKNOWN and installs nothing.
        textInputEditText.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus, null)
        }

        // With state saving off, the edit text does not restore its own text after recreation, so
        // its content comes only from bind.
        textInputEditText.isSaveEnabled = false

        // Passing null hides the icon the layout would otherwise show next to an error.
        textInputLayout.setErrorIconDrawable(null)

        observeTheme()
            .subscribe(this::updateTheme)
            .disposeWith(this)
    }

    override fun onDetachedFromWindow() {
        // clear disposes the held subscriptions but leaves the composite usable if the view is
        // attached again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme()= themeProvider.observeTheme()

    private fun reapplyInputType(type: InputTextType) {
        // The old watcher is removed first so the one added by applyInputMask is the only mask on
        // the field.
        textInputEditText.removeTextChangedListener(textWatcher)
        applyInputMask(type)

        textInputEditText.run {
            // Inside run, text is the edit text's own content; setting it again makes the newly
            // added watcher reformat it.
            setText(text)
            setSelection(this.selectionStart)
        }
    }

    /**
     * Sets the keyboard type and adds one mask watcher for each masked type. It does not remove
     * the previous watcher, so reapplyInputType and bind remove it before calling.
     */
    private fun applyInputMask(type: InputTextType) {
        when (type) {
            InputTextType.PHONE_NUMBER -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_PHONE

                textWatcher = PhoneMask.watcher(textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.BANK_SLIP_BILL -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

                textWatcher = maskWatcher(BANK_SLIP_BILL_MASK, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.DATE -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE

                textWatcher = maskWatcher(DATE_MASK, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.SHORT_DATE -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE

                textWatcher = maskWatcher(SHORT_DATE_MASK, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.ZIPCODE -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

                textWatcher = maskWatcher(ZIPCODE_MASK, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.CREDIT_CARD -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

                textWatcher = maskWatcher(CREDIT_CARD, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.CREDIT_CARD_15_DIGITS -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

                textWatcher = maskWatcher(CREDIT_CARD_15_DIGITS, textInputEditText).also { watcher ->
                    textInputEditText.addTextChangedListener(watcher)
                }
            }

            InputTextType.PASSWORD -> {
                // No watcher is installed here; characters are hidden and the end icon toggles
                // their visibility.
                textInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                textInputLayout.setEndIconActivated(true)
                textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }

            InputTextType.CREDIT_CARD_NAME -> {
                // Assigning filters replaces the whole array, so a LengthFilter set from the
                // maxLength attribute no longer applies to this type.
                textInputEditText.filters = arrayOf(InputFilter.AllCaps(), CreditCardNameFilter())
            }

            else -> Unit
        }
    }

    /**
     * Runs doOnFirstFocus, and under OnFirstFocus installs the mask, only on the first gain of
     * focus. The presenter is told about every gain and loss.
     */
    private fun onFocusChanged(hasFocus: Boolean, type: InputTextType?) {
        if (hasFocus) {
            if (firstFocus) {
                doOnFirstFocus(this)

                if (maskApplyRule is MaskApplyRule.OnFirstFocus) {
                    applyInputMask(type ?: InputTextType.UNKNOWN)
                }
            }
            firstFocus = false
        }
        presenter?.onFocusChanged(hasFocus, type)
    }

    /**
     * A line count of 1 or less gives a single-line field. For example, 3 sets three lines and
     * removes the enter action from the keyboard.
     */
    private fun applyLines(lines: Int) {
        if (multiLine) {
            textInputEditText.isSingleLine = false
            return
        }

        if (lines <= 1) {
            textInputEditText.isSingleLine = true
            textInputEditText.maxLines = 1
        } else {
            textInputEditText.run {
                isSingleLine = false
                setLines(lines)
                imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }
        }
    }

    /**
     * Acts only when the model has a colour; otherwise the stroke colour set by updateTheme from
     * the theme stays in place.
     */
    private fun applyStrokeColor() {
        componentModel.color?.let {
            textInputLayout.boxStrokeColor = it
            textInputLayout.setEndIconTintList(ColorStateList.valueOf(it))
            textAction.setTextColor(it)
        }
    }

    /**
     * Runs on each theme emission. The model colour wins over theme.baseSlot1, so a bound colour
     * survives theme changes.
     */
    private fun updateTheme(theme: Theme) {
        textInputLayout.setErrorTextColor(ColorStateList.valueOf(theme.supportSlot2))

        val stroke = componentModel.color ?: theme.baseSlot1
        textInputLayout.boxStrokeColor = stroke
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(stroke))
        textAction.setTextColor(stroke)
    }

    /**
     * Rebuilds the mask only when the type's expected keyboard class differs from the current one.
     * For example, moving from PHONE_NUMBER to ZIPCODE compares TYPE_CLASS_NUMBER with
     * TYPE_CLASS_PHONE, so the mask is reapplied.
     */
    fun updateInputType(type: InputTextType) {
        val inputType = textInputEditText.inputType
        if (type.inputTypeFor() != inputType) {
            reapplyInputType(type)
        }
    }

    fun bind(componentModel: InputTextModel, forceUpdateValue: Boolean = false) {
        // The first bind always builds a presenter; later binds rebuild it only for a new
        // behaviour, and the old one is dropped.
        if (this.componentModel.behaviour != componentModel.behaviour || this.presenter == null) {
            this.presenter = InputTextPresenter.create(
                componentModel.behaviour,
                InputTextPresenter.Views(textInputLayout, textInputEditText, textAction, errorMessageComponent)
            )
        }

        if (this.componentModel.hint != componentModel.hint) {
            textInputLayout.hint = componentModel.hint
        }

        if (this.componentModel.errorMessage != componentModel.errorMessage){
            updateMessage(componentModel.errorMessage)
        }

        // Called on every bind, whether or not the action changed.
        updateAction(componentModel.actionId)

        if (this.componentModel.type != componentModel.type) {
            // Sets a base keyboard type first; under Immediate, applyInputMask then sets it again
            // for the masked types.
            applyInputTypeFor(componentModel.type)

            // The listener captures this model's type and its onFocusChange callback, and it is
            // replaced on each type change.
            textInputEditText.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(hasFocus, componentModel.type)
                componentModel.onFocusChange?.invoke(view, hasFocus)
            }

            if (maskApplyRule is MaskApplyRule.Immediate) {
                textInputEditText.removeTextChangedListener(textWatcher)
                applyInputMask(componentModel.type)
            }
        }

        if (this.componentModel.lines != componentModel.lines) {
            applyLines(componentModel.lines)
        }

        if (this.componentModel.enabled != componentModel.enabled) {
            setEnabledState(componentModel.enabled)
        }

        // True for the first bind or a forced one. Writing the text fires the mask watcher, and
        // after the first bind it also reaches output.
        if (valueUpdatePending || forceUpdateValue) {
            val cursorPosition = textInputEditText.selectionStart
            textInputEditText.setText(componentModel.text)
            if (componentModel.keepCursor) {
                // Keeps the old cursor but clamps it to the new text; for example, a cursor at 10
                // with new text of length 4 lands at 4.
                val currentPosition = cursorPosition.coerceAtMost(componentModel.text.length)
                textInputEditText.setSelection(currentPosition)
            }
        }

        // Stored only after all the comparisons above, which need the previous model.
        this.componentModel = componentModel
        valueUpdatePending = false

        // Runs after the model is stored so it reads the new model's colour.
        applyStrokeColor()
    }

    /**
     * Base keyboard type applied by bind when the type changes.
     */
    private fun applyInputTypeFor(type: InputTextType) {
        val inputType = when (type) {
            InputTextType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
            InputTextType.BANK_SLIP_BILL -> InputType.TYPE_CLASS_NUMBER
            InputTextType.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            InputTextType.ZIPCODE -> InputType.TYPE_CLASS_NUMBER
            InputTextType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }

        textInputEditText.inputType = inputType
    }

    /**
     * Expected inputType for each type, used by updateInputType to decide whether to rebuild.
     */
    private fun InputTextType.inputTypeFor(): Int {
        return when (this) {
            InputTextType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
            InputTextType.BANK_SLIP_BILL -> InputType.TYPE_CLASS_NUMBER
            InputTextType.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            InputTextType.SHORT_DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            InputTextType.ZIPCODE -> InputType.TYPE_CLASS_NUMBER
            InputTextType.CREDIT_CARD -> InputType.TYPE_CLASS_NUMBER
            InputTextType.CREDIT_CARD_15_DIGITS -> InputType.TYPE_CLASS_NUMBER
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * The limit for each checked type is the number of '#' slots in its mask: 8 for DATE, 4 for
     * SHORT_DATE, 16 for CREDIT_CARD and 15 for CREDIT_CARD_15_DIGITS. A date typed with 9 digits
     * therefore fails. Types in the last branch have no limit here.
     */
    private fun isWithinMaxLength(text: String): Boolean {
        when (componentModel.type) {
            InputTextType.BANK_SLIP_BILL -> {
                // The limit is the number of '#' digit slots in the mask. Longer input is dropped
                // from the output instead of being cut down.
                if (text.getDigitsOnly().length > BANK_SLIP_BILL_MASK.count { it == '#' }) {
                    return false
                }
            }

            InputTextType.DATE -> {
                if (text.getDigitsOnly().length > DATE_MASK.count { it == '#' }) {
                    return false
                }
            }

            InputTextType.SHORT_DATE -> {
                if (text.getDigitsOnly().length > SHORT_DATE_MASK.count { it == '#' }) {
                    return false
                }
            }
            InputTextType.CREDIT_CARD -> {
                if (text.getDigitsOnly().length > CREDIT_CARD.count { it == '#' }) {
                    return false
                }
            }
            InputTextType.CREDIT_CARD_15_DIGITS -> {
                if (text.getDigitsOnly().length > CREDIT_CARD_15_DIGITS.count { it == '#' }) {
                    return false
                }
            }

            InputTextType.PHONE_NUMBER,
            InputTextType.UNKNOWN,
            InputTextType.ZIPCODE,
            InputTextType.PASSWORD,
            InputTextType.CREDIT_CARD_NAME -> Unit
        }

        return true
    }

    /**
     * Types checked against digit slots emit digits only; for example, a DATE showing 12/05/2024
     * emits 12052024. PHONE_NUMBER goes through PhoneMask.format, and every other type, SHORT_DATE
     * included, passes through as typed.
     */
    private fun applyMask(text: String): String {
        return when (componentModel.type) {
            InputTextType.BANK_SLIP_BILL -> text.getDigitsOnly()
            InputTextType.DATE -> text.getDigitsOnly()
            InputTextType.CREDIT_CARD -> text.getDigitsOnly()
            InputTextType.CREDIT_CARD_15_DIGITS -> text.getDigitsOnly()
            InputTextType.ZIPCODE -> text.getDigitsOnly()
            InputTextType.PHONE_NUMBER -> PhoneMask.format(text)
            else -> text
        }
    }

    /**
     * Delegates to the presenter, so it does nothing before the first bind.
     */
    private fun setEnabledState(enabled: Boolean) {
        presenter?.setEnabled(enabled)
    }

    private fun updateAction(action: String) {
        presenter?.setAction(action, action)
    }

    private fun updateMessage(message: String) {
        presenter?.setMessage(message)
    }

    /**
     * Passes through the mask watcher, and once bound through output, like any typed change.
     */
    fun clearText() {
        textInputEditText.setText("")
    }

    /**
     * Overload that takes a Kotlin function and attaches it to the edit text rather than to this
     * layout; passing null removes the listener.
     */
    fun setOnClickListener(callback: ((View) -> Unit)?) {
        textInputEditText.setOnClickListener(callback?.let{ safeCallback ->
            View.OnClickListener {
                safeCallback.invoke(it)
            }
        })
    }

    companion object {
        /**
         * Each '#' is one digit slot and the other characters are separators. isWithinMaxLength
         * counts the slots.
         */
        private const val BANK_SLIP_BILL_MASK = "###########-# ###########-# ###########-# ###########-#"
        private const val CREDIT_CARD = "#### #### #### ####"
        private const val CREDIT_CARD_15_DIGITS = "#### ###### #####"
        private const val DATE_MASK = "##/##/####"
        private const val ZIPCODE_MASK = "#####-###"

        private const val SHORT_DATE_MASK = "##/##"
    }

}
