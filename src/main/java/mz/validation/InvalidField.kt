package mz.validation

import mz.fielderror.ProfileField

/** One field that the server refused, with the message to show for it. */
data class InvalidField(val field: ProfileField? = null, val message: String? = null)
