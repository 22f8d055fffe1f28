/*
 * Turns a server's refusal of a form field into the text shown for it, by handing the refusal's
 * code, field and limits to the app's message table.
 */
package mz.formatter

import android.content.Context
import com.brasanor.mlapp.legacy.util.ValidationMessages
import mz.payload.ErrorPayload

/** The text a field's refusal is shown with, as the app words each refusal code. */
class ErrorMessageFormatter {
    /**
     * A missing params object, or a missing maximum or minimum, is passed on as 0.
     */
    fun format(context: Context, error: ErrorPayload): String = ValidationMessages.getErrorMessage(
        context, error.code, error.field, error.params?.maximum ?: 0, error.params?.minimum ?: 0
    )
}
