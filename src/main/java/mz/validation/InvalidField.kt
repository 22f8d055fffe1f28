package mz.validation

import mz.fielderror.ProfileField

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** One field that the server refused, with the message to show for it. */
data class InvalidField(val field: ProfileField? = null, val message: String? = null)
