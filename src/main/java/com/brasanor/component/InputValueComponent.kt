/*
 * Shows a money amount in an edit text, reformatting each change as a count of cents with
 * Brazilian separators and publishing the same amount with US separators on output. bind stores an
 * InputModel and sets the length limit and starting text on the first bind, or again when the
 * value is "0". It then shows or hides the error state from the model's errorMessage. A theme
 * stream supplies the error color. It is subscribed in init and again on reattach once cleared.
 * showError and clearError flip a ThemeColors highlight flag and refresh the edit text.
 */
package com.brasanor.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.afollestad.aesthetic.views.MlEditText
import com.brasanor.theme.model.Theme
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import mz.adapter.ThemeColorProvider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.ui.InputModel
import mz.views.EditTextUtils
import mz.view.ViewUtils

class InputValueComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeDelegate = ThemeHolder(context)

    private var model: InputModel? = null
    /**
     * Looked up by id on each access, so it only works after init has inflated the layout.
     */
    private val editValue: MlEditText
        get() = findViewById(R.id.edit_value)
    private val errorText: TextView
        get() = findViewById(R.id.error_text)
    private val textCurrency: TextView
        get() = findViewById(R.id.txt_currency)

    /**
     * True until the first bind; after that, bind only resets filters and text when the model
     * value is "0".
     */
    private var pendingInit = true
    /**
     * Last text this view wrote itself; formatInput compares against it to ignore the change event
     * caused by its own setText.
     */
    private var lastFormatted: String = ""

    private var hintColor: Int = ContextCompat.getColor(
        context,
        R.color.grayscale_slot_4
    )
    private var valueColor: Int = ContextCompat.getColor(
        context,
        R.color.grayscale_slot_6
    )
    private var errorColor: Int = ContextCompat.getColor(
        context,
        R.color.support_slot_2
    )

    private val adapter = ThemeColors()

    private val disposables = CompositeDisposable()
    /**
     * Emits the US-formatted amount, such as "1234.56", after each reformat, and a new subscriber
     * gets the latest one; empty or non-numeric text emits nothing.
     */
    val output = BehaviorSubject.create<String>()

    /**
     * Must stay below the properties it uses (adapter, disposables, themeDelegate through
     * observeTheme), since Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.input_value, this, true)
        editValue.setAdapter(adapter)
        editValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                formatInput(s)
            }
        })

        // This first subscription makes the set non-empty, so the initial onAttachedToWindow does
        // not add a second one.
        disposables.add(
            observeTheme()
                .subscribe(this::applyTheme, LogUtil::logError)
        )
    }


    /**
     * Of these colors only errorColor is read here, by showError; refreshErrorState then reapplies
     * the current error state with it.
     */
    private fun applyTheme(it: Theme) {
        hintColor = it.grayscaleSlot4
        valueColor = it.grayscaleSlot6
        errorColor = it.supportSlot2
        refreshErrorState()
    }

    private fun formatInput(editable: Editable?) {
        val inputText = editable.toString()
        val textLength = inputText.length
        // Without the lastFormatted check, the setText below would re-enter here, strip "12,34"
        // back to "1234" and set the same text again, endlessly.
        if (textLength > 0 && inputText != lastFormatted) {
            // Separators are stripped so all digits count as cents: typing "1234" gives 1234,
            // divided by 100 to 12.34, shown as "12,34" and sent as "12.34"; "123456" shows
            // "1.234,56" and sends "1234.56".
            val cleanString = inputText.replace("[,.]".toRegex(), "")
            // Text that is still not a number after stripping leaves the field as is and emits
            // nothing.
            val parsed = cleanString.toDoubleOrNull() ?: return
            val formatted = brFormat.format(parsed / 100)
            val formattedUS = usFormat.format(cleanString.toDouble() / 100)
            lastFormatted = formatted
            output.onNext(formattedUS)
            editValue.setText(formatted)
            // Moves the cursor to the end so the next typed digit lands after the cents.
            editValue.setSelection(formatted.length)
            editValue.setSelection(editValue.text?.length ?: 0)
        }
    }

    private fun refreshErrorState() {
        // Does nothing before the first bind; a non-null errorMessage shows the error and a null
        // one clears it.
        model?.let { model -> model.errorMessage?.let(::showError) ?: clearError() }
    }

    private fun clearError() {
        ViewUtils.hide(errorText)
        textCurrency.setTextColor(textColor)
        adapter.setHighlighted(false)
        editValue.refreshTheme()
    }

    /**
     * Taken from fixed resource colors, not the current theme: the lighter slot while the field is
     * empty, the darker once it holds text.
     */
    private val textColor: Int
        get() {
            val id = if (editValue.text.isNullOrEmpty())
                R.color.grayscale_slot_4 else
                R.color.grayscale_slot_6

            return ContextCompat.getColor(context, id)
        }

    private fun showError(errorMessage: String) {
        errorText.run {
            ViewUtils.show(this)
            text = errorMessage
        }
        textCurrency.setTextColor(errorColor)
        adapter.setHighlighted(true)
        editValue.refreshTheme()
    }

    fun bind(model: InputModel) {

        this.model = model

        // Other rebinds keep what the user typed. The setText below runs through formatInput, so a
        // value of "0" is shown as "0,00" and "0.00" is emitted.
        if (pendingInit || model.value == "0") {
            model.maxLength?.let {
                // The limit counts the formatted text, separators included, because formatInput
                // writes back through this same edit text.
                editValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.toInt()))
            }
            editValue.setText(model.value)
            EditTextUtils.configure(editValue)
        }
        refreshErrorState()
        pendingInit = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds a subscription only after onDetachedFromWindow emptied the set, so the one from
        // init is not doubled.
        if (disposables.size() == 0) disposables.add(observeTheme().subscribe(this::applyTheme, LogUtil::logError))
    }

    override fun onDetachedFromWindow() {
        // Theme subscriptions are dropped on detach and made again on reattach.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme() = themeDelegate.observeTheme()

    class ThemeColors() : ThemeColorProvider {
        // Read each time a color is requested; showError sets it so content and placeholder both
        // switch to supportSlot2.
        private var highlighted: Boolean = false

        override fun getBackgroundColor(it: Theme) = it.baseSlot1

        override fun getContentColor(it: Theme): Int {
            return if (highlighted) it.supportSlot2 else it.grayscaleSlot6
        }

        override fun getPlaceholderColor(it: Theme): Int {
            return if (highlighted) it.supportSlot2 else it.grayscaleSlot4
        }

        fun setHighlighted(highlighted: Boolean) {
            this.highlighted = highlighted
        }
    }

    companion object {

        // Displayed text uses Brazilian separators; values sent to output use US separators
        private val brFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))
        private val usFormat = DecimalFormat("###0.00", DecimalFormatSymbols(Locale.US))
    }
}
