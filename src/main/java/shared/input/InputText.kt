/*
 * Describes a text field's state for binding: what it holds, when masking starts, and a model with
 * its text, hint, message, action and enabled state. The model's behaviour is an
 * InputTextPresenter.InputTextBehaviour, which decides how the message is shown.
 * CreditCardNameFilter is an Android InputFilter that the field runs on every edit, and it lets
 * only letters and spaces through.
 */
package shared.input

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import shared.presenter.InputTextPresenter

/** What a text field holds, and so which keyboard and mask it gets. */
enum class InputTextType {
    UNKNOWN,
    PHONE_NUMBER,
    BANK_SLIP_BILL,
    DATE,
    SHORT_DATE,
    ZIPCODE,
    CREDIT_CARD,
    CREDIT_CARD_15_DIGITS,
    PASSWORD,
    CREDIT_CARD_NAME
}

/** When a text field starts masking what is typed: at once, or when it first gets the focus. */
sealed class MaskApplyRule {
    object Immediate : MaskApplyRule()
    object OnFirstFocus : MaskApplyRule()
}

/**
 * A text field's state: its text and hint, an optional stroke colour, what it holds, how it shows
 * messages, whether it is enabled and how many lines it has, the error message (empty for none)
 * and the text of its action.
 */
data class InputTextModel(
    val text: String,
    val hint: String,
    val color: Int? = null,
    val onFocusChange: ((View, Boolean) -> Unit)? = null,
    val type: InputTextType = InputTextType.UNKNOWN,
    val behaviour: InputTextPresenter.InputTextBehaviour = InputTextPresenter.InputTextBehaviour.NONE,
    val enabled: Boolean = true,
    val lines: Int = 1,
    val errorMessage: String = "",
    val actionId: String = "",
    val keepCursor: Boolean = false
)

/** Lets through only what a name printed on a card can hold: letters and spaces. */
class CreditCardNameFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' }
        // Null keeps the edit as typed, and is chosen only when nothing was dropped. Otherwise the
        // filtered text replaces the edit: pasting "Ana 2" keeps 4 of its 5 characters, so "Ana "
        // goes in.
        return if (kept.length == end - start) null else kept
    }
}
