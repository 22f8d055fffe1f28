package mz.error

import android.content.Context
import mz.errors.ErrorMapper
import javax.inject.Inject

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** The title and explanation a screen shows for an error. */
class ErrorMessageProvider @Inject constructor(context: Context) {
    private val mapper = ErrorMapper(context)

    fun fromError(error: Throwable): ErrorModel = mapper map error
}
