/*
 * Turns a Throwable into an ErrorModel by handing it to its own ErrorMapper, built from the given
 * Context.
 */
package mz.error

import android.content.Context
import mz.errors.ErrorMapper
import javax.inject.Inject

/** The title and explanation a screen shows for an error. */
class ErrorMessageProvider @Inject constructor(context: Context) {
    private val mapper = ErrorMapper(context)

    fun fromError(error: Throwable): ErrorModel = mapper map error
}
