/*
 * Draws a text field's state on four views: a TextInputLayout, its EditText, an action TextView,
 * and a BottomErrorMessageComponent that holds the real message text. Instances come only from
 * create, which picks the presenter by behaviour; there is one behaviour, so there is one
 * presenter. The presenter keeps nothing but its views, so callers set the message, action and
 * enabled state on every bind.
 */
package shared.presenter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brasanor.component.error.BottomErrorMessageComponent
import com.google.android.material.textfield.TextInputLayout
import mz.error.ErrorMessageModel
import mz.errormessage.R
import shared.input.InputTextType

/**
 * Shows a text field's state on its views: the error message under the field (nothing when the
 * message is empty), the action text beside it, and whether it takes input.
 */
class InputTextPresenter private constructor(private val views: Views) {

    /** How the field shows its messages. */
    enum class InputTextBehaviour {
        /** The message goes on the error line under the field, and the field's box turns red. */
        NONE
    }

    class Views(
        val layout: TextInputLayout,
        val input: EditText,
        val action: TextView,
        val errorMessage: BottomErrorMessageComponent
    )

    fun setMessage(message: String) {
        if (message.isBlank()) {
            views.layout.error = null
            views.layout.isErrorEnabled = false
            views.errorMessage.visibility = View.GONE
        } else {
            // A single space turns on the layout's error state without text under the field,
            // because the error component draws the message instead.
            views.layout.error = " "
            views.errorMessage.render(ErrorMessageModel(message, R.drawable.ic_error_message))
            views.errorMessage.visibility = View.VISIBLE
        }
    }

    fun setAction(actionId: String, action: String) {
        views.action.text = action
        views.action.tag = actionId
        views.action.visibility = if (action.isBlank()) View.GONE else View.VISIBLE
    }

    fun setEnabled(enabled: Boolean) {
        views.layout.isEnabled = enabled
        views.input.isEnabled = enabled
    }

    /** Leaving a field with an error keeps it; the next bind decides the message. */
    fun onFocusChanged(hasFocus: Boolean, type: InputTextType?) = Unit

    companion object {
        @JvmStatic
        fun create(behaviour: InputTextBehaviour, views: Views): InputTextPresenter = when (behaviour) {
            InputTextBehaviour.NONE -> InputTextPresenter(views)
        }
    }
}
