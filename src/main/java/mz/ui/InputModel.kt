package mz.ui

/** A value field: its value, at most how many characters, and the error to show (none when null). */
data class InputModel(val value: String, val maxLength: Int? = null, val errorMessage: String? = null)
