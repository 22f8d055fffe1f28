/*
 * Maps any Throwable to an ErrorModel's three texts, choosing the connection texts whenever an
 * IOException appears anywhere in its cause chain.
 */
package mz.errors

import android.content.Context
import mz.error.ErrorModel
import mz.resources.R
import java.io.IOException
import javax.inject.Inject

/** The texts a screen shows for an error: no connection, or the server's failure. */
class ErrorMapper @Inject constructor(private val context: Context) {

    /**
     * Otherwise the subtitle is the error's own message, or empty when it has none.
     */
    infix fun map(error: Throwable): ErrorModel = if (error.isConnection()) ErrorModel(
        context.getString(R.string.connection_title),
        context.getString(R.string.connection_subtitle),
        context.getString(R.string.connection_try_again)
    ) else ErrorModel(
        context.getString(R.string.error_networking),
        error.message ?: "",
        context.getString(R.string.try_again)
    )

    /**
     * Walks the throwable and its causes until a null cause; a RuntimeException wrapping a
     * SocketTimeoutException counts, since that is an IOException.
     */
    private fun Throwable.isConnection(): Boolean =
        generateSequence(this) { it.cause }.any { it is IOException }
}
